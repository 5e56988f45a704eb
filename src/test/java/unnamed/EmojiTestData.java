package unnamed;

import android.graphics.Typeface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Builds an emoji repo whose metadata list (a FlatBuffer) has a version and one glyph table. */
final class EmojiTestData {
    private EmojiTestData() {
    }

    static MetadataRepo repo(int version, int width, int height, String glyphChars, Typeface typeface) {
        ByteBuffer b = ByteBuffer.allocate(56).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0, 12); // root table at 12
        // root vtable at 4: size 8, object 12, slot 4 (version) at +4, slot 6 (glyph vector) at +8
        b.putShort(4, (short) 8).putShort(6, (short) 12).putShort(8, (short) 4).putShort(10, (short) 8);
        // root table: vtable 8 back, version, vector 4 ahead; vector at 24: length 1, table 20 ahead
        b.putInt(12, 8).putInt(16, version).putInt(20, 4).putInt(24, 1).putInt(28, 20);
        // glyph vtable at 32: size 16, object 8, slot 12 (width) at +4, slot 14 (height) at +6
        b.putShort(32, (short) 16).putShort(34, (short) 8).putShort(44, (short) 4).putShort(46, (short) 6);
        b.putInt(48, 16).putShort(52, (short) width).putShort(54, (short) height);
        return new MetadataRepo(typeface, new MetadataList(ByteBuffer.wrap(b.array())) /* big-endian */, glyphChars.toCharArray());
    }
}
