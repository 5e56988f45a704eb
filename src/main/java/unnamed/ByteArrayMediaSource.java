/*
 * Serves an in-memory byte array to Android media APIs through MediaDataSource; close has nothing
 * to release.
 */
package unnamed;

import android.media.MediaDataSource;

public final class ByteArrayMediaSource extends MediaDataSource {

    public final byte[] data;

    public ByteArrayMediaSource(byte[] data) {
        super();
        this.data = data;
    }

    @Override
    public void close() {
    }

    @Override
    public long getSize() {
        return this.data.length;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // A position at or past the end returns -1, meaning no more data.
        if (position >= this.data.length) {
            return -1;
        }

        // Reads past the end are clipped: with 10 bytes, position 8 and size 5, only 2 bytes are
        // copied and 2 is returned.
        if ((position + size) > this.data.length) {
            size = (int)(this.data.length - position);
        }

        System.arraycopy(this.data, (int) position, buffer, offset, size);

        return size;
    }
}
