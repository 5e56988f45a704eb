package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Root table of the emoji metadata: slot 4 holds the version, slot 6 the glyph tables. */
public class MetadataList extends FlatTable {
    public MetadataList(ByteBuffer buffer) {
        super(buffer.order(ByteOrder.LITTLE_ENDIAN), buffer.getInt(buffer.position()) + buffer.position());
    }
}
