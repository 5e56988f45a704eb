/*
 * Builds the type-model objects shared by the tests. Ctor is a type constructor with parameters
 * and supertypes, Param is a type parameter with explicit upper bounds, and Alias is an alias
 * descriptor whose head constructor reports the alias as its classifier. type() wraps a
 * constructor and its arguments into a SimpleKotlinType through UsbUtils.simpleType. The constants
 * ANY, STRING, INT, E and LIST are built from type() in declaration order, and each relies on ANY
 * already being set. stub makes interface proxies that answer by method name, and function builds
 * an invoke descriptor with named value parameters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Hand-built types for the type-model tests: class constructors, type parameters and aliases. */
final class TypeFixtures {
    /**
     * An anonymous BaseMemberScope with no overrides, shared by every type built here.
     */
    static final MemberScope SCOPE = new BaseMemberScope() {};

    static final class Ctor implements TypeHead {
        final String name;
        final List<TypeParam> params;
        final List supertypes;
        /**
         * Defaults to the constructor itself; Alias replaces it so that the head reports the
         * alias.
         */
        Object classifier = this;

        Ctor(String name, List<TypeParam> params, KotlinType... supertypes) {
            this.name = name;
            this.params = params;
            // Arrays.asList gives a fixed-size list view of the varargs array.
            this.supertypes = Arrays.asList(supertypes);
        }

        public List<TypeParam> parameters() { return params; }
        public Object classifier() { return classifier; }
        public java.util.Collection getSupertypes() { return supertypes; }
        public String toString() { return name; }
    }

    static class Param extends BaseTypeParameter {
        final List bounds;
        boolean captured;

        Param(String name, int variance, KotlinType... bounds) {
            // Only the name and the variance vary; the other superclass arguments are fixed.
            super(null, null, Identifier.of(name), variance, false, 0);
            this.bounds = Arrays.asList(bounds);
        }

        public RecordSet getAnnotations() { return RecordSets.EMPTY; }
        /**
         * Bounds are returned unchanged.
         */
        public List normalizeBounds(List list) { return list; }
        public List getUpperBounds() { return bounds; }
        /**
         * captured stays false unless a test sets it.
         */
        public boolean isCaptured() { return captured; }
    }

    static final class Alias implements AliasDescriptor {
        final Ctor head;
        /**
         * underlying stays null until a test assigns it.
         */
        KotlinType underlying;

        Alias(String name, List<TypeParam> params) {
            // The head has no supertypes and points back to this alias as its classifier.
            head = new Ctor(name, params);
            head.classifier = this;
        }

        public Identifier getName() { return Identifier.of(head.name); }
        public KotlinType underlyingType() { return underlying; }
        public TypeConstructor getHead() { return head; }
    }

    static SimpleKotlinType type(TypeConstructor constructor, KotlinType... arguments) {
        List list = new ArrayList();
        // Every argument is wrapped in a TypeArgImpl with the same leading value 1.
        for (KotlinType argument : arguments) list.add(new TypeArgImpl(1, argument));
        // Each type gets empty annotations and the shared SCOPE.
        return UsbUtils.simpleType(RecordSets.EMPTY, SCOPE, constructor, list, false);
    }

    /**
     * ANY must stay first: STRING, INT, E and LIST read it, and static initializers run top to
     * bottom, so moving it lower would hand them null.
     */
    static final SimpleKotlinType ANY = type(new Ctor("kotlin.Any", List.of()));
    static final SimpleKotlinType STRING = type(new Ctor("kotlin.String", List.of(), ANY));
    static final SimpleKotlinType INT = type(new Ctor("kotlin.Int", List.of(), ANY));
    static final Param E = new Param("E", 1, ANY.withNullability(true));
    /**
     * LIST has E as its only parameter and ANY as its supertype.
     */
    static final Ctor LIST = new Ctor("kotlin.collections.List", List.of(E), ANY);

    // An instance of the interface whose methods answer the given values by name, else null.
    static <T> T stub(Class<T> type, Object... namesAndValues) {
        java.util.Map<Object, Object> answers = new java.util.HashMap<>();
        // Arguments pair up as a name and then a value. An odd count throws
        // ArrayIndexOutOfBoundsException on the last name, and a repeated name keeps the later
        // value.
        for (int i = 0; i < namesAndValues.length; i += 2) answers.put(namesAndValues[i], namesAndValues[i + 1]);
        // A method with no answer returns null, which makes the proxy throw NullPointerException
        // if that method returns a primitive type.
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> switch (method.getName()) {
                    // The Object methods are answered directly so proxies print their interface
                    // name and use identity for equality and hashing.
                    case "toString" -> type.getSimpleName();
                    case "hashCode" -> System.identityHashCode(proxy);
                    case "equals" -> proxy == args[0];
                    default -> answers.get(method.getName());
                }));
    }

    static ReceiverParameter receiver(KotlinType type) {
        // The receiver parameter always reports the given type.
        return () -> type;
    }

    // A function named invoke with receivers, return type and value parameters (name, type, ...).
    static ParameterSubstitutingDescriptor function(ContainingDeclaration owner, ReceiverParameter extension, ReceiverParameter dispatch,
            KotlinType returnType, Object... namesAndTypes) {
        // The function is created first because every value parameter below needs it as its owner.
        ParameterSubstitutingDescriptor function = new ParameterSubstitutingDescriptor(owner, null, 1, false);
        List parameters = new ArrayList();
        // Names and types come in pairs, so parameter indexes run 0, 1, 2 from i / 2.
        for (int i = 0; i < namesAndTypes.length; i += 2) {
            String name = (String) namesAndTypes[i];
            parameters.add(new ParamDescriptorCopy(function, null, i / 2, RecordSets.EMPTY, Identifier.of(name), (KotlinType) namesAndTypes[i + 1],
                    false, false, false, null, Formatter.NONE, new Producer() {
                        // Each parameter's producer yields a one-element list holding its own
                        // name, since name is declared fresh on each loop pass.
                        public Object produce() { return List.of(name); }
                    }));
        }
        // initialize runs only after all parameters exist, because each parameter already refers
        // to function.
        function.initialize(extension, dispatch, parameters, returnType);
        return function;
    }

    private TypeFixtures() {}
}
