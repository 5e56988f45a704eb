package unnamed;

import java.nio.ByteBuffer;

/** A table in a little-endian FlatBuffer, starting at {@link #position}. */
public class FlatTable {
    public final ByteBuffer buffer;
    public final int position;

    public FlatTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** Offset of the field at vtable slot vt from the table start, or 0 if the field is absent. */
    public int offsetOf(int vt) {
        int vtable = position - buffer.getInt(position);
        return vt < buffer.getShort(vtable) ? buffer.getShort(vtable + vt) : 0;
    }
}
