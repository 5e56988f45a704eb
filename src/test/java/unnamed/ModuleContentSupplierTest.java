/*
 * Tests how a RuntimeModule finds package fragments through a ProcessorHub whose ModuleRegistry
 * answers only the kotlin name, and how a ValueProvider wraps a class node. The fixtures are
 * chained so that looking up foo in FRAGMENT's scope yields F. The module helper puts the new
 * module first in its own dependency list, ahead of the given dependencies, and attaches a hub as
 * its package source.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeFixtures.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ModuleContentSupplierTest {
    static final QualifiedName KOTLIN = new QualifiedName("kotlin");
    static final Identifier FOO = Identifier.of("foo");
    static final NamedDescriptor F = stub(NamedDescriptor.class, "getName", FOO);
    static final PackageFragmentDescriptor FUNCTIONS = stub(PackageFragmentDescriptor.class, "getFunctions", List.of(F));
    static final PackageFragment FRAGMENT = stub(PackageFragment.class, "getScope", new FunctionMemberScope(new ConnectionSettings(), FUNCTIONS));

    static ProcessorHub hub(PackageFragment kotlin) {
        ModuleRegistry registry = new ModuleRegistry() {
            public PackageFragment findPackage(QualifiedName fqName) {
                return KOTLIN.equals(fqName) ? kotlin : null;
            }

            public Object findClassData(ClassId classId) {
                return null;
            }
        };
        return new ProcessorHub(new ConnectionSettings(), null, registry, null, new QualifierHandler() {
        }, new QualifierHandler() {
        }, null, null);
    }

    static RuntimeModule module(String name, PackageFragment kotlin, RuntimeModule... dependencies) {
        RuntimeModule module = new RuntimeModule(Identifier.of(name), new Storage(), null);
        List modules = new ArrayList(List.of(dependencies));
        modules.add(0, module);
        module.setDependencies(modules);
        module.packageSource = hub(kotlin);
        return module;
    }

    @Test
    public void hubCollectsFragmentsOfAName() {
        ProcessorHub hub = hub(FRAGMENT);
        ArrayList sink = new ArrayList();
        // A name with no fragment adds nothing to the sink, a null name throws
        // NullPointerException, and emptyCandidates is empty.
        hub.collectInto(KOTLIN, sink);
        hub.collectInto(new QualifiedName("x"), sink);
        assertEquals(List.of(FRAGMENT), sink);
        assertThrows(NullPointerException.class, () -> hub.collectInto(null, sink));
        assertTrue(hub.emptyCandidates(KOTLIN, null).isEmpty());
    }

    @Test
    public void moduleViewsPackagesThroughItsDependencies() {
        RuntimeModule module = module("<m>", FRAGMENT);
        PackageView view = module.getPackage(KOTLIN);
        // Repeated getPackage calls with one name return the same view.
        assertSame(view, module.getPackage(KOTLIN));
        // Module <o> has no kotlin fragment of its own, but its dependency does, so its view still
        // finds FRAGMENT.
        assertEquals(List.of(FRAGMENT), module("<o>", null, module).getPackage(KOTLIN).getFragments());
        assertEquals(List.of(F), new ArrayList(view.contents.getContributedFunctions(FOO, 1)));
        // With valid false, querying content fails with a message naming the module; a module
        // whose dependencies were never set fails with IllegalStateException instead.
        module.valid = false;
        assertEquals("Accessing invalid module descriptor <m>",
                assertThrows(InvalidModuleException.class, () -> module.getPackage(new QualifiedName("y")).getFragments()).getMessage());
        RuntimeModule unset = new RuntimeModule(Identifier.of("<u>"), new Storage(), null);
        assertEquals("Dependencies of module <u> were not set before querying module content",
                assertThrows(IllegalStateException.class, () -> unset.getPackage(KOTLIN).getFragments()).getMessage());
    }

    @Test
    public void classTypeHasConstructorAndLazyMemberScope() {
        Ctor constructor = new Ctor("a.C", List.of());
        ClassNode cls = stub(ClassNode.class, "getTypeConstructor", constructor, "getMemberScope", FRAGMENT.getScope());
        // With 1 the provider yields a KotlinType exposing the node's type constructor and member
        // scope; with 0 and settings it yields a NodeBinding holding the node.
        KotlinType type = (KotlinType) new ValueProvider(cls, null, 1).get();
        assertSame(constructor, type.getConstructor());
        assertEquals(List.of(F), new ArrayList(type.getMemberScope().getContributedFunctions(FOO, 1)));
        assertSame(cls, ((NodeBinding) new ValueProvider(cls, new ConnectionSettings(), 0).get()).classNode);
    }
}
