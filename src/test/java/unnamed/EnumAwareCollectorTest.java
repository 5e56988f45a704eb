/*
 * Tests EnumAwareCollector, which gathers the static members of a Java class together with those
 * of its supertypes, and the helper types FunctionMemberScope, MemberScopeMapper, SubtreeCollector
 * and SupplierTask. collector() stubs an owner whose type constructor names the Java class and
 * lists the given supertypes. Each supertype's static scope is a stubbed ClassNode value, so each
 * test controls exactly what is inherited. The cases cover the members an enum gets, own members
 * coming before inherited ones, override groups collapsing to one member, and hiding by parameter
 * types.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeFixtures.*;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class EnumAwareCollectorTest {
    /**
     * An enum with one constant and a static parse, so the collector has both enum-generated and
     * declared static members to report.
     */
    public enum Kind {
        A;

        public static Kind parse(String text) {
            return valueOf(text);
        }
    }

    /**
     * Declares a static field LIMIT and a static parse(String), the same names as the Base
     * supertype members in the override test.
     */
    static class Limits {
        public static int LIMIT;

        public static Kind parse(String text) {
            return Kind.A;
        }
    }

    /**
     * Shape has two "of" overloads and a "make"; Circle redeclares make(int) to see whether it
     * hides the parent's version.
     */
    static class Shape {
        public static Shape of(int sides) {
            return null;
        }

        public static Shape of(String name) {
            return null;
        }

        public static Shape make(int sides) {
            return null;
        }
    }

    static class Circle extends Shape {
        public static Circle make(int sides) {
            return null;
        }
    }

    static final Identifier FOO = Identifier.of("foo");
    static final Identifier LIMIT = Identifier.of("LIMIT");

    /**
     * Builds a stub named LIMIT with no parameters. The tests use kind 0 for an original member
     * and kind 2, with an overridden list, for a member that stands for others;
     * flattenIntersection follows that list.
     */
    static MemberDescriptor member(int kind, Object... overridden) {
        return stub(MemberDescriptor.class, "getKind", kind, "getOverridden", List.of(overridden), "getName", LIMIT, "getValueParameters", List.of());
    }

    /**
     * Only the callback settings in the components are real; the remaining collaborators are null.
     */
    static EnumAwareCollector collector(Class type, KotlinType... supertypes) {
        OwnerClass owner = stub(OwnerClass.class, "getTypeConstructor", new Ctor(type.getName(), List.of(), supertypes));
        ComponentRegistry components = new ComponentRegistry(null, null, null, new ResolverSettings(Callback.DEFAULT));
        return new EnumAwareCollector(new TypeContext(components, null), new JavaClassRef(type), owner);
    }

    @Test
    public void functionScopeFindsFunctionsByName() {
        NamedDescriptor f = stub(NamedDescriptor.class, "getName", FOO);
        NamedDescriptor g = stub(NamedDescriptor.class, "getName", Identifier.of("bar"));
        PackageFragmentDescriptor fragment = stub(PackageFragmentDescriptor.class, "getFunctions", List.of(f, g, f));
        FunctionMemberScope scope = new FunctionMemberScope(new ConnectionSettings(), fragment);
        // Filtering the fragment's functions by name keeps order and duplicates: [f, g, f] gives
        // [f, f].
        assertEquals(List.of(f, f), new ArrayList(scope.getContributedFunctions(FOO, 1)));
        // With null filters, every function of the fragment is returned.
        assertEquals(List.of(f, g, f), scope.getContributedDescriptors(null, null));
        assertNull(scope.getContributedClassifier(FOO, 1));
        assertThrows(NullPointerException.class, () -> scope.getContributedFunctions(FOO, 0));
        // The mapper, built with the name FOO, gives the same [f, f] when invoked on the scope.
        assertEquals(List.of(f, f), new ArrayList((Collection) new MemberScopeMapper(FOO, 0).invoke(scope)));
    }

    @Test
    public void enumStaticScopeAddsEnumMembers() {
        EnumAwareCollector scope = collector(Kind.class);
        // For the enum, variable names are the declared parse plus the two enum member names, and
        // method names are empty.
        assertEquals(Set.of(Identifier.of("parse"), EnumMemberNames.VALUE_OF, EnumMemberNames.VALUES), scope.getVariableNames(KindFilter.ALL, null));
        assertTrue(scope.getMethodNames(KindFilter.ALL, null).isEmpty());
        assertThrows(NullPointerException.class, () -> scope.createSupertype(FOO, 0));
        LinkedHashSet out = new LinkedHashSet();
        // Collecting for VALUES adds one callable whose name is VALUES.
        scope.collectEnumEntries(out, EnumMemberNames.VALUES);
        assertEquals(EnumMemberNames.VALUES, ((CallableDescriptor) out.iterator().next()).getName());
    }

    @Test
    public void ownMembersComeFirstAndEachOverrideGroupGivesOne() {
        // fake is a kind-2 member standing for limit.
        MemberDescriptor limit = member(0), fake = member(2, limit);
        Identifier parse = Identifier.of("parse");
        // hidden matches Limits.parse(String) by having one parameter; overload has two parameters
        // and should survive.
        Object hidden = stub(CallableDescriptor.class, "getName", parse, "getValueParameters", List.of("text"));
        Object overload = stub(CallableDescriptor.class, "getName", parse, "getValueParameters", List.of("text", "radix"));
        Ctor base = new Ctor("Base", List.of());
        base.classifier = stub(ClassNode.class, "getNodeValue", stub(StaticScope.class, "getContributedVariables", List.of(limit, fake), "findFunctions", List.of(hidden, overload)));
        EnumAwareCollector scope = collector(Limits.class, type(base));
        // Limits' own LIMIT field hides the inherited LIMIT group entirely, leaving one entry.
        List own = (List) scope.getVariables(LIMIT, 1);
        assertEquals(1, own.size());
        assertEquals(LIMIT, ((Named) own.get(0)).getName());
        List functions = (List) scope.getFunctions(parse, 1);
        // The own one-parameter parse comes first and hides the inherited one-parameter parse; the
        // two-parameter overload is kept after it.
        assertEquals(2, functions.size());
        assertEquals(parse, ((Named) functions.get(0)).getName());
        assertEquals(1, ((CallableDescriptor) functions.get(0)).getValueParameters().size());
        assertSame(overload, functions.get(1));
        // Kind declares no LIMIT, so the inherited group of limit and fake collapses to the single
        // original limit.
        assertEquals(List.of(limit), collector(Kind.class, type(base)).getVariables(LIMIT, 1));
    }

    @Test
    public void aStaticMemberHidesOnlyOneWithTheSameParameterTypes() throws Exception {
        Identifier of = Identifier.of("of");
        ReflectionHelpers.StaticMember ofInt = (ReflectionHelpers.StaticMember) ReflectionHelpers.createStaticMember(null, Shape.class.getMethod("of", int.class));
        // The parents are ofInt, a substituted copy of ofInt with the same parameter types,
        // of(String) and make(int).
        List parents = new ArrayList(List.of(ofInt, ofInt.createSubstitutedCopy(2, null, null, ofInt, of, null),
                ReflectionHelpers.createStaticMember(null, Shape.class.getMethod("of", String.class)),
                ReflectionHelpers.createStaticMember(null, Shape.class.getMethod("make", int.class))));
        Ctor shape = new Ctor("Shape", List.of());
        shape.classifier = stub(ClassNode.class, "getNodeValue", stub(StaticScope.class, "findFunctions", parents));
        EnumAwareCollector scope = collector(Circle.class, type(shape));
        // The copy of of(int) is dropped because an entry with the same parameter types is already
        // present, while of(String) is kept.
        assertEquals(List.of(parents.get(0), parents.get(2)), scope.getFunctions(of, 1));
        List make = (List) scope.getFunctions(Identifier.of("make"), 1);
        assertEquals(1, make.size());
        // Circle's own make(int) hides Shape's, so the one result is declared by Circle.
        assertEquals(Circle.class, ((ReflectionHelpers.StaticMember) make.get(0)).member.getDeclaringClass());
    }

    @Test
    public void intersectionMembersFlattenToTheirSingleOriginal() {
        MemberDescriptor m = member(0);
        // A member that stands for nothing flattens to itself.
        assertSame(m, EnumAwareCollector.flattenIntersection(m));
        // Nested kind-2 members that all lead back to m flatten to m.
        assertSame(m, EnumAwareCollector.flattenIntersection(member(2, m, member(2, m))));
        // Two different originals cannot flatten to one, so the call throws.
        assertThrows(IllegalArgumentException.class, () -> EnumAwareCollector.flattenIntersection(member(2, m, member(0))));
    }

    @Test
    public void subtreeCollectorTakesMarkedScopesOfOtherNodes() {
        StaticScope marked = stub(StaticScope.class);
        TreeNode owner = () -> marked;
        Set collected = new LinkedHashSet();
        SubtreeCollector visitor = new SubtreeCollector(owner, collected, scope -> List.of("a", "b"));
        // Visiting the owner node lets the walk go on.
        assertTrue(visitor.visit(owner));
        // A node whose scope is the empty scope also lets the walk go on, without adding anything.
        assertTrue(visitor.visit((TreeNode) () -> EmptyScope.INSTANCE));
        // Another node sharing the marked scope stops the walk, and the names mapped from that
        // scope land in the set.
        assertFalse(visitor.visit((TreeNode) () -> marked));
        assertEquals(List.of("a", "b"), new ArrayList(collected));
    }

    @Test
    public void supplierTaskListsDescriptorsAndNames() {
        EnumAwareCollector scope = collector(Kind.class);
        // With kind 4 the task lists the enum entry names, here only A.
        assertEquals(Set.of(Identifier.of("A")), new SupplierTask(scope, 4).get());
        Set names = new java.util.HashSet();
        // With kind 0 the task lists descriptors, and the set check shows that no name appears
        // twice.
        for (Object member : (List) new SupplierTask(scope, 0).get()) {
            assertTrue(names.add(((Named) member).getName()));
        }
        assertEquals(Set.of(Identifier.of("parse"), EnumMemberNames.VALUE_OF, EnumMemberNames.VALUES, Identifier.of("A")), names);
    }
}
