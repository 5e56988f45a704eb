package unnamed;

import java.lang.reflect.Field;
import java.nio.Buffer;

import sun.misc.Unsafe;

/**
 * The shared {@link Unsafe} instance, null where the runtime has none, and whether its array and
 * direct-buffer accessors can be used.
 */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE = loadUnsafe();
    public static final boolean arraysSupported = UNSAFE != null && hasMethod("arrayBaseOffset", Class.class) && hasMethod("getByte", Object.class, long.class);
    public static final boolean buffersSupported = UNSAFE != null && hasMethod("getByte", long.class) && bufferAddressOffset() >= 0;

    private UnsafeAccess() {
    }

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (Throwable e) {
            return null;
        }
    }

    private static boolean hasMethod(String name, Class<?>... parameterTypes) {
        try {
            Unsafe.class.getMethod(name, parameterTypes);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    // Offset of Buffer.address, which direct-buffer access reads; -1 where it cannot be found.
    private static long bufferAddressOffset() {
        try {
            return UNSAFE.objectFieldOffset(Buffer.class.getDeclaredField("address"));
        } catch (Throwable e) {
            return -1;
        }
    }
}
