package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The codec of the plugin's channels: the standard layout plus the plugin's own types, each a type
 * byte and then one value. 129 ConnectionType and 130 ConnectionStatus as their code, 131
 * DiscoveryRequest and 132 ImageRequest as the list of their fields.
 */
public final class PigeonCodec extends StandardCodec {

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case (byte) 129: {
                Object code = readValue(buffer);
                return code == null ? null : ConnectionType.lookup.ofRaw(((Number) code).intValue());
            }
            case (byte) 130: {
                Object code = readValue(buffer);
                return code == null ? null : ConnectionStatus.ofRaw(((Number) code).intValue());
            }
            case (byte) 131:
                return DiscoveryRequest.fromList((List<Object>) readValue(buffer));
            case (byte) 132:
                return ImageRequest.fromList((List<Object>) readValue(buffer));
            default:
                return super.readValueOfType(type, buffer);
        }
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof ConnectionType) {
            stream.write(129);
            writeValue(stream, ((ConnectionType) value).code);
        } else if (value instanceof ConnectionStatus) {
            stream.write(130);
            writeValue(stream, ((ConnectionStatus) value).code);
        } else if (value instanceof DiscoveryRequest) {
            stream.write(131);
            writeValue(stream, ((DiscoveryRequest) value).toList());
        } else if (value instanceof ImageRequest) {
            stream.write(132);
            writeValue(stream, ((ImageRequest) value).toList());
        } else {
            super.writeValue(stream, value);
        }
    }
}
