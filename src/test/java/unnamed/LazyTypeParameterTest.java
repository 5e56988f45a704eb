/*
 * Tests LazyTypeParameter resolving the upper bounds of Box's Java type variables. The classes
 * come from a RuntimeModule whose package source looks names up in CLASSES. Each resolved bound
 * becomes a flexible type ranging from T to T?. A variable without a bound gets the builtins
 * default, and a bound class missing from the module becomes an error type. Type variables and
 * wildcards inside a bound turn into type references and in, out or star projections.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeFixtures.*;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import org.junit.Test;

/** Upper bounds of a Java type variable. */
public class LazyTypeParameterTest {
    /**
     * Declares one type parameter per case, read back by index 0 to 7.
     */
    static class Box<T, N extends Number & Serializable, O extends Object, C extends Comparable<String>, S extends Comparable<S>,
            W extends List<? extends Number>, V extends Comparable<? super N>, X extends List<?>> {
    }

    static final Ctor NUMBER = new Ctor("java.lang.Number", List.of());
    static final Ctor COMPARABLE = new Ctor("java.lang.Comparable", List.of(E));
    static final Ctor JAVA_LIST = new Ctor("java.util.List", List.of(E));

    // The module's classes, found by package and simple name; java.io.Serializable is not among them.
    static final Map<String, Ctor> CLASSES = Map.of("java.lang.Number", NUMBER, "java.lang.Comparable", COMPARABLE,
            "java.lang.String", (Ctor) STRING.getConstructor(), "java.util.List", JAVA_LIST);

    static List bounds(int index) {
        return parameter(index).getUpperBounds();
    }

    /**
     * Builds a fresh module for each call, with builtins stubbed to give Any as the default lower
     * bound and Any? as the default upper bound.
     */
    static LazyTypeParameter parameter(int index) {
        BuiltinsProvider builtIns = stub(BuiltinsProvider.class, "defaultLowerBound", ANY, "defaultUpperBound", ANY.withNullability(true));
        RuntimeModule module = new RuntimeModule(Identifier.of("m"), new Storage(), builtIns);
        // The module depends on itself, so class lookups search its own packages.
        module.setDependencies(List.of(module));
        module.packageSource = new PackageFragmentSource() {
            // Each package contributes one fragment, whose scope looks up "package.Name" in
            // CLASSES and gives null for anything absent.
            public void collectInto(QualifiedName fqName, ArrayList sink) {
                sink.add(stub(PackageFragment.class, "getScope", new BaseMemberScope() {
                    public Classifier getContributedClassifier(Identifier name, int location) {
                        Ctor found = CLASSES.get(fqName.text + "." + name.asString());
                        return found == null ? null : stub(ClassNode.class, "getTypeConstructor", found, "getMemberScope", SCOPE);
                    }
                }));
            }

            // The source offers no extra candidates for any package.
            public Collection emptyCandidates(QualifiedName fqName, UnaryFunction nameFilter) {
                return List.of();
            }
        };
        TypeContext context = new TypeContext(new ResolverComponents(null, null, module), new RegexMatch(Pattern.compile("").matcher(""), "Box"));
        // Wraps the Java type variable at the given index, and passes the index as well.
        return new LazyTypeParameter(context, new ReflectTypeVariable(Box.class.getTypeParameters()[index]), index, null);
    }

    /**
     * A bound read from Java is expected in this flexible form, from the type to its nullable
     * version.
     */
    static KotlinType platform(SimpleKotlinType type) {
        return new FlexibleType(type, type.withNullability(true));
    }

    @Test
    public void boundsAreResolvedInOrderAndAnUnboundedVariableGetsTheDefault() {
        // T has no bound and O extends only Object, and both get the default Any range.
        assertEquals(List.of(platform(ANY)), bounds(0));
        assertEquals(List.of(platform(ANY)), bounds(2));
        List resolved = bounds(1);
        assertEquals(2, resolved.size());
        assertEquals(platform(type(NUMBER)), resolved.get(0));
        // Serializable is not in CLASSES, so N's second bound becomes an error type naming it.
        assertEquals("[ERROR : Unresolved bound interface java.io.Serializable of Box]", resolved.get(1).toString());
        // The String argument of Comparable is itself a flexible type.
        assertEquals(List.of(platform(type(COMPARABLE, platform(STRING)))), bounds(3));
    }

    @Test
    public void typeVariablesAndWildcardsInABoundResolve() {
        // S extends Comparable<S>: the argument is the type of S itself.
        LazyTypeParameter s = parameter(4);
        KotlinType comparable = (KotlinType) s.getUpperBounds().get(0);
        assertEquals("(java.lang.Comparable<(S..S?)>..java.lang.Comparable<(S..S?)>?)", comparable.toString());
        // The argument's classifier is the same parameter object s, so the self-reference resolves
        // to the parameter under construction.
        assertSame(s, ((TypeArgument) comparable.getArguments().get(0)).type().getConstructor().classifier());
        // ? extends Number becomes an out projection.
        assertEquals("[(java.util.List<out (java.lang.Number..java.lang.Number?)>..java.util.List<out (java.lang.Number..java.lang.Number?)>?)]",
                bounds(5).toString());
        // ? super N becomes an in projection on N.
        assertEquals("[(java.lang.Comparable<in (N..N?)>..java.lang.Comparable<in (N..N?)>?)]", bounds(6).toString());
        // A bare ? becomes a star projection.
        assertEquals("[(java.util.List<*>..java.util.List<*>?)]", bounds(7).toString());
    }
}
