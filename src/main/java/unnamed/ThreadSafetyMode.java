/*
 * Aliases the three kotlin.LazyThreadSafetyMode values as constants. The private constructor keeps
 * the class from being instantiated.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

/** The thread-safety modes of lazy values. */
public final class ThreadSafetyMode {
    public static final LazyThreadSafetyMode SYNCHRONIZED = LazyThreadSafetyMode.SYNCHRONIZED;
    public static final LazyThreadSafetyMode PUBLICATION = LazyThreadSafetyMode.PUBLICATION;
    public static final LazyThreadSafetyMode NONE = LazyThreadSafetyMode.NONE;

    private ThreadSafetyMode() {
    }
}
