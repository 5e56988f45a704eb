/*
 * Callable that writes the whole chunk to the socket's output stream, flushes it, and only then
 * adds size.value to the shared cursor.
 */
package unnamed;

import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * Writes one chunk to the socket, then moves the cursor on by the chunk's size.
 */
public final class ChunkWriter implements Callable<Object> {
    public final Socket socket;
    public final byte[] chunk;
    public final ChunkCursor size;
    public final ChunkCursor cursor;
    public final int kind;

    public ChunkWriter(Socket socket, byte[] chunk, ChunkCursor size, ChunkCursor cursor, int kind) {
        this.socket = socket;
        this.chunk = chunk;
        this.size = size;
        this.cursor = cursor;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        OutputStream out = socket.getOutputStream();
        out.write(chunk, 0, chunk.length);
        out.flush();
        // The cursor grows by size.value, not chunk.length. An exception from the write leaves it
        // unchanged.
        cursor.value += size.value;
        return null;
    }
}
