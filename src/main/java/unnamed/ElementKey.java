package unnamed;

/**
 * A context element that is its own key; INSTANCE is the shared value.
 */
public final class ElementKey implements ContextElement, ContextKey {

    public static final ElementKey INSTANCE = new ElementKey();

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        return operation.apply(initial, this);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext other) {
        return Launcher.plusContext(this, other);
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return Launcher.getElement(this, key);
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        return Launcher.minusKeyContext(this, key);
    }
}
