package unnamed;

import java.io.Serializable;

/**
 * Identity element of the chain: folding returns the initial value untouched, and adding any chain
 * returns that chain itself.
 */
public final class EmptyContext implements ContextChain, Serializable {
    public static final EmptyContext instance = new EmptyContext();

    @Override
    public final Object fold(Object initial, Operation operation) {
        return initial;
    }

    @Override
    public final ContextChain plus(ContextChain context) {
        return context;
    }

    @Override
    public final int hashCode() {
        // Every empty context hashes to the same value.
        return 0;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public final ContextChain minusKey(ContextKey key) {
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
