/*
 * Runs the memoized computation as the parent class does, then rejects a null result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A memoized value whose computation must not give null.
 */
public class NonNullMemoizedValue extends MemoizedValue {
    public NonNullMemoizedValue(Storage storageManager, Function0 compute) {
        super(storageManager, compute);
    }

    @Override
    public Object get() {
        Object value = super.get();
        // The parent has already stored null as the state, so later reads skip recomputing and
        // throw here every time.
        if (value == null) {
            throw new IllegalStateException("compute() returned null");
        }
        return value;
    }
}
