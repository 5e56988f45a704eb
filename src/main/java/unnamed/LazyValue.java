/*
 * Wraps a Kotlin Lazy built from a producer and forwards every read to it. The thread-safety mode
 * comes from the caller, from a Storage's mode, or defaults to SYNCHRONIZED.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/** A value computed once, on first read, by its producer. */
public class LazyValue implements Lazy<Object> {
    private final Lazy<Object> lazy;

    public LazyValue(LazyThreadSafetyMode mode, Producer producer) {
        this.lazy = LazyKt.lazy(mode, producer);
    }

    public LazyValue(Storage storage, Producer producer) {
        // Takes its mode from the storage.
        this(storage.mode, producer);
    }

    public LazyValue(Producer producer) {
        // SYNCHRONIZED, so the producer runs at most once even under concurrent first reads.
        this(LazyThreadSafetyMode.SYNCHRONIZED, producer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    public Object get() {
        // Same result as getValue.
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        // False until the first read has run the producer.
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
