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
    public enum Kind {
        A;

        public static Kind parse(String text) {
            return valueOf(text);
        }
    }

    static final Identifier FOO = Identifier.of("foo");

    static MemberDescriptor member(int kind, Object... overridden) {
        return stub(MemberDescriptor.class, "getKind", kind, "getOverridden", List.of(overridden));
    }

    static EnumAwareCollector collector(Class type) {
        OwnerClass owner = stub(OwnerClass.class, "getTypeConstructor", stub(TypeConstructor.class, "getSupertypes", List.of()));
        ComponentRegistry components = new ComponentRegistry(null, null, null, new ResolverSettings(Callback.DEFAULT));
        return new EnumAwareCollector(new TypeContext(components, null), new JavaClassRef(type), owner);
    }

    @Test
    public void functionScopeFindsFunctionsByName() {
        NamedDescriptor f = stub(NamedDescriptor.class, "getName", FOO);
        NamedDescriptor g = stub(NamedDescriptor.class, "getName", Identifier.of("bar"));
        PackageFragmentDescriptor fragment = stub(PackageFragmentDescriptor.class, "getFunctions", List.of(f, g, f));
        FunctionMemberScope scope = new FunctionMemberScope(new ConnectionSettings(), fragment);
        assertEquals(List.of(f, f), new ArrayList(scope.getContributedFunctions(FOO, 1)));
        assertTrue(scope.getContributedFunctions(Identifier.of("baz"), 1).isEmpty());
        assertEquals(List.of(f, g, f), scope.getContributedDescriptors(null, null));
        assertNull(scope.getContributedClassifier(FOO, 1));
        assertThrows(NullPointerException.class, () -> scope.getContributedFunctions(FOO, 0));
        assertEquals(List.of(f, f), new ArrayList((Collection) new MemberScopeMapper(FOO, 0).invoke(scope)));
        assertTrue(((Collection) new MemberScopeMapper(FOO, 1).invoke(scope)).isEmpty());
    }

    @Test
    public void enumStaticScopeAddsEnumMembers() {
        EnumAwareCollector scope = collector(Kind.class);
        assertEquals(Set.of(Identifier.of("parse"), EnumMemberNames.VALUE_OF, EnumMemberNames.VALUES), scope.getVariableNames(KindFilter.ALL, null));
        assertEquals(Set.of(Identifier.of("A")), scope.getNestedClassNames(KindFilter.ALL));
        assertTrue(scope.getMethodNames(KindFilter.ALL, null).isEmpty());
        assertThrows(NullPointerException.class, () -> scope.createSupertype(FOO, 0));
        LinkedHashSet out = new LinkedHashSet();
        scope.collectEnumEntries(out, EnumMemberNames.VALUES);
        assertEquals(EnumMemberNames.VALUES, ((CallableDescriptor) out.iterator().next()).getName());
        assertFalse(collector(String.class).getVariableNames(KindFilter.ALL, null).contains(EnumMemberNames.VALUES));
    }

    @Test
    public void intersectionMembersFlattenToTheirSingleOriginal() {
        MemberDescriptor m = member(0);
        assertSame(m, EnumAwareCollector.flattenIntersection(m));
        assertSame(m, EnumAwareCollector.flattenIntersection(member(2, m, member(2, m))));
        assertThrows(IllegalArgumentException.class, () -> EnumAwareCollector.flattenIntersection(member(2, m, member(0))));
    }

    @Test
    public void subtreeCollectorTakesMarkedScopesOfOtherNodes() {
        StaticScope marked = stub(StaticScope.class);
        TreeNode owner = () -> marked;
        Set collected = new LinkedHashSet();
        SubtreeCollector visitor = new SubtreeCollector(owner, collected, scope -> List.of("a", "b"));
        assertTrue(visitor.visit(owner));
        assertTrue(visitor.visit((TreeNode) () -> EmptyScope.INSTANCE));
        assertTrue(collected.isEmpty());
        assertFalse(visitor.visit((TreeNode) () -> marked));
        assertEquals(List.of("a", "b"), new ArrayList(collected));
    }

    @Test
    public void supplierTaskListsDescriptorsAndNames() {
        Classifier a = stub(Classifier.class);
        Set names = Set.of(FOO);
        DeclarationScope scope = new DeclarationScope(null) {
            public Set classifierNames(KindFilter filter, NameFilter nameFilter) { return names; }
            public Classifier getClassifier(Identifier name, int location) { return a; }
            public Set functionNames(KindFilter filter, NameFilter nameFilter) { return names; }
            public Collection getFunctions(Identifier name, int location) { return List.of("f1", "f2"); }
            public Set variableNames(KindFilter filter) { return names; }
            public Collection getVariables(Identifier name, int location) { return List.of("v1", "f1"); }
            public Set declaredNames() { return Set.of(); }
        };
        assertEquals(List.of(a, "f1", "f2", "v1"), new SupplierTask(scope, 0).get());
        assertSame(names, new SupplierTask(scope, 4).get());
        assertNull(new SupplierTask(scope, 5).get());
    }
}
