/*
 * Covers the UTF-8 byte counts from Utf8.utf8Length and its errors on unpaired surrogates. Also
 * checks ProtoUtil's long hash, its null check and its UTF-8 charset constant.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class Utf8Test {
    @Test
    public void countsUtf8Bytes() {
        assertEquals(3, Utf8.utf8Length("abc"));
        assertEquals(2, Utf8.utf8Length("\u00e9"));
        assertEquals(3, Utf8.utf8Length("\u20ac"));
        assertEquals(4, Utf8.utf8Length("\ud83d\ude00"));
        // 1 + 2 + 3 bytes gives 6; the next case gives 3 + 2 + 1 + 3 = 9.
        assertEquals(6, Utf8.utf8Length("a\u00e9\u20ac"));
        assertEquals(9, Utf8.utf8Length("\u20ac\u00e9a\u20ac"));
    }

    @Test
    public void anUnpairedSurrogateFails() {
        // The message gives the index of the bad character and the string length.
        assertEquals("Unpaired surrogate at index 1 of 2", assertThrows(InvalidSurrogateException.class, () -> Utf8.utf8Length("a\ud800")).getMessage());
        assertEquals("Unpaired surrogate at index 0 of 1", assertThrows(InvalidSurrogateException.class, () -> Utf8.utf8Length("\udc00")).getMessage());
    }

    @Test
    public void protoUtilHashesLongsAndChecksNulls() {
        // These results fit an XOR of the two 32-bit halves: 1 ^ 1 = 0 here, and for -1 both
        // halves are all ones, so the hash is also 0.
        assertEquals(0, ProtoUtil.hashLong(0x100000001L));
        assertEquals(42, ProtoUtil.hashLong(42L));
        assertEquals(0, ProtoUtil.hashLong(-1L));
        ProtoUtil.checkNotNull("x", "value");
        // A null value throws NullPointerException with the given name as its message.
        assertEquals("value", assertThrows(NullPointerException.class, () -> ProtoUtil.checkNotNull(null, "value")).getMessage());
        assertEquals("UTF-8", ProtoUtil.UTF_8.name());
    }
}
