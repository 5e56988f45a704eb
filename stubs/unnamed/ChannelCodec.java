// Stands in for the Flutter engine's io.flutter.plugin.common.MessageCodec: turns a message into
// the bytes of a channel and back. encode leaves the bytes before the buffer's position; decode
// reads from the position on. Both map null to null.
package unnamed;

import java.nio.ByteBuffer;

public interface ChannelCodec {
    ByteBuffer encode(Object message);

    Object decode(ByteBuffer message);
}
