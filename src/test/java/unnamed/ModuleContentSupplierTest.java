package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.TypeFixtures.*;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Modules and packages, and the lazy suppliers of class types. */
public class ModuleContentSupplierTest {
    static final QualifiedName KOTLIN = new QualifiedName("kotlin");
    static final Identifier FOO = Identifier.of("foo");
    static final NamedDescriptor F = stub(NamedDescriptor.class, "getName", FOO);
    static final PackageFragmentDescriptor FUNCTIONS = stub(PackageFragmentDescriptor.class, "getFunctions", List.of(F));
    static final PackageFragmentDescriptor FRAGMENT = stub(PackageFragmentDescriptor.class, "getFunctions", List.of(F),
            "getScope", new FunctionMemberScope(new ConnectionSettings(), FUNCTIONS));

    static ProcessorHub hub(PackageFragment kotlin) {
        ModuleRegistry registry = new ModuleRegistry() {
            public PackageFragment findPackage(QualifiedName fqName) {
                return KOTLIN.equals(fqName) ? kotlin : null;
            }

            public Object findClassData(f8 classId) {
                return null;
            }
        };
        return new ProcessorHub(new ConnectionSettings(), null, registry, null, new QualifierHandler() {
        }, new QualifierHandler() {
        }, null, null);
    }

    @Test
    public void hubCollectsFragmentsOfAName() {
        ProcessorHub hub = hub(FRAGMENT);
        ArrayList sink = new ArrayList();
        hub.collectInto(KOTLIN, sink);
        assertEquals(List.of(FRAGMENT), sink);
        hub.collectInto(new QualifiedName("x"), sink);
        assertEquals(1, sink.size());
        assertThrows(NullPointerException.class, () -> hub.collectInto(null, sink));
        assertTrue(hub.emptyCandidates(KOTLIN, null).isEmpty());
        assertSame(hub, hub.engine.packageFragmentProvider);
    }

    @Test
    public void moduleViewsPackagesThroughItsDependencies() {
        RuntimeModule module = new RuntimeModule(Identifier.of("<m>"), new Storage(), null);
        module.setDependencies(List.of(module));
        module.packageSource = hub(FRAGMENT);
        RuntimeModule other = new RuntimeModule(Identifier.of("<o>"), new Storage(), null);
        other.setDependencies(List.of(other, module));
        other.packageSource = hub(null);
        PackageView view = module.getPackage(KOTLIN);
        assertSame(view, module.getPackage(KOTLIN));
        assertEquals(List.of(FRAGMENT), view.getFragments());
        assertEquals(List.of(FRAGMENT), other.getPackage(KOTLIN).getFragments());
        assertEquals(List.of(F), new ArrayList(view.contents.getContributedFunctions(FOO, 1)));
        assertTrue(module.getPackage(new QualifiedName("x")).contents.getContributedFunctions(FOO, 1).isEmpty());
        assertTrue(module.getPackage(new QualifiedName("x")).getFragments().isEmpty());
        module.valid = false;
        InvalidModuleException invalid = assertThrows(InvalidModuleException.class, () -> module.getPackage(new QualifiedName("y")).getFragments());
        assertEquals("Accessing invalid module descriptor <m>", invalid.getMessage());
        RuntimeModule unset = new RuntimeModule(Identifier.of("<u>"), new Storage(), null);
        IllegalStateException notSet = assertThrows(IllegalStateException.class, () -> unset.getPackage(KOTLIN).getFragments());
        assertEquals("Dependencies of module <u> were not set before querying module content", notSet.getMessage());
    }

    @Test
    public void classTypeHasConstructorAndLazyMemberScope() {
        Ctor constructor = new TypeFixtures.Ctor("a.C", List.of());
        FunctionMemberScope members = new FunctionMemberScope(new ConnectionSettings(), FUNCTIONS);
        ClassNode cls = stub(ClassNode.class, "getTypeConstructor", constructor, "getMemberScope", members);
        KotlinType type = (KotlinType) new ValueProvider(cls, null, 1).get();
        assertSame(constructor, type.getConstructor());
        assertTrue(type.getArguments().isEmpty());
        assertEquals(List.of(F), new ArrayList(type.getMemberScope().getContributedFunctions(FOO, 1)));
        assertSame(cls, ((NodeBinding) new ValueProvider(cls, new ConnectionSettings(), 0).get()).classNode);
    }
}
