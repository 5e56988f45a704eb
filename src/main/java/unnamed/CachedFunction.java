/*
 * Memoizes a UnaryFunction in a ConcurrentHashMap. A null result is stored as the NULL sentinel,
 * because the map cannot hold null values.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** A function whose result for each argument is computed once; null results are kept too. */
public final class CachedFunction implements UnaryFunction {
    private static final Object NULL = new Object();
    private final UnaryFunction compute;
    private final ConcurrentHashMap<Object, Object> cache = new ConcurrentHashMap<>();

    public CachedFunction(UnaryFunction compute) {
        this.compute = compute;
    }

    public Object apply(Object key) {
        Object value = cache.get(key);
        if (value == null) {
            value = compute.invoke(key);
            // Two threads may both compute the same key. putIfAbsent keeps the first stored value,
            // and both callers return that value.
            Object previous = cache.putIfAbsent(key, value == null ? NULL : value);
            if (previous != null) {
                value = previous;
            }
        }
        // Turns the sentinel back into null.
        return value == NULL ? null : value;
    }

    @Override
    public Object invoke(Object key) {
        return apply(key);
    }
}
