package unnamed;

import kotlin.LazyThreadSafetyMode;

/** Makes lazy values and cached functions that compute once. */
public class Storage {
    public final LazyThreadSafetyMode mode;

    public Storage() {
        this(LazyThreadSafetyMode.SYNCHRONIZED);
    }

    public Storage(LazyThreadSafetyMode mode) {
        this.mode = mode;
    }

    public CachedFunction createCachedFunction(UnaryFunction compute) {
        return new CachedFunction(compute);
    }
}
