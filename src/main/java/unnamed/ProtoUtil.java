/*
 * Shared constants and helpers for a byte reader: UTF-8, an empty byte array, a long hash and a
 * null check; class loading also runs checkTag(0) on an empty reader.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ProtoUtil {
    public static final Charset UTF_8;
    public static final byte[] EMPTY_BYTE_ARRAY;

    public static int hashLong(long j) {
        // Folds the high 32 bits into the low ones by xor; for 1L << 32 the xor gives 0x100000001,
        // which narrows to 1.
        return (int) (j ^ (j >>> 32));
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            Log2.throwNullPointer(str);
        }
    }

    static {
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        EMPTY_BYTE_ARRAY = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTE_ARRAY);
        try {
            new ByteArrayReader(EMPTY_BYTE_ARRAY, 0, 0, false).checkTag(0);
        } catch (InvalidProtocolException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
