package unnamed;

/**
 * Functions the alias expander and the renderer pass around.
 */
public final class Annotations2 {
    // A type needs alias expansion when it mentions an alias or a type parameter.
    public static final UnaryFunction aliasFilter = new UnaryFunction() {
        @Override
        public Object invoke(Object type) {
            Object classifier = ((KotlinType) type).getConstructor().classifier();
            return Boolean.valueOf(classifier instanceof AliasDescriptor || classifier instanceof TypeParam);
        }
    };

    // A substituted argument still mentions a type parameter.
    public static final UnaryFunction argumentFilter = new UnaryFunction() {
        @Override
        public Object invoke(Object type) {
            return Boolean.valueOf(((KotlinType) type).getConstructor().classifier() instanceof TypeParam);
        }
    };

    // Renders a value parameter as its type alone.
    public static final UnaryFunction parameterTypeRenderer = new UnaryFunction() {
        @Override
        public Object invoke(Object parameter) {
            return CallableRenderer.renderer.renderType(((ValueParameter) parameter).getType());
        }
    };

    private Annotations2() {
    }
}
