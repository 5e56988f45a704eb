package unnamed;

import java.nio.ByteBuffer;

/** One emoji of the repo, by its index in the metadata list. */
public class EmojiGlyph {
    public final MetadataRepo substitution;
    public final int index;

    public EmojiGlyph(MetadataRepo substitution, int index) {
        this.substitution = substitution;
        this.index = index;
    }

    /** This glyph's table in the metadata list (slot 12 width, slot 14 height). */
    public FlatTable table() {
        MetadataList list = substitution.metadataList;
        ByteBuffer buffer = list.buffer;
        int vector = list.position + list.offsetOf(6);
        int item = vector + buffer.getInt(vector) + 4 + index * 4;
        return new FlatTable(buffer, item + buffer.getInt(item));
    }
}
