/*
 * Finds a device-information reply in received bytes and decodes it. createChild searches for the
 * seven-byte header followed later by a line feed and a zero byte, decodes the bytes between them
 * as ISO-8859-1, splits them on commas and keeps each element whose prefix is known, stored in
 * parsedValues under that prefix's type. It returns ChildNode(1) when no complete reply is
 * present, and otherwise ChildNode(2) with the range the reply occupies. getParsedValue throws
 * until a parse has succeeded.
 */
package unnamed;

import android.util.Range;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the device information response into values keyed by {@link SerialAddressType}.
 */
final public class DeviceInfoParser implements NodeSource {

    /**
     * Maps each text prefix of a reply element to the type its value is stored under.
     */
    public static final Map<String, SerialAddressType> prefixTypes;
    public final List<Byte> header;
    /**
     * Null until a reply has been parsed; each successful parse replaces the whole map.
     */
    public LinkedHashMap<SerialAddressType, String> parsedValues;

    static {
        prefixTypes = Maps.mapOf(new PrinterModelSpec("BtAdS=", SerialAddressType.BluetoothAddress),
                new PrinterModelSpec("LaNmA=", SerialAddressType.MacAddress),
                new PrinterModelSpec("WLanMac=", SerialAddressType.WLANMacAddress),
                new PrinterModelSpec("UsSrN=", SerialAddressType.UsbSerialNumber),
                new PrinterModelSpec("PrSrN=", SerialAddressType.ProductSerialNumber));
    }

    public DeviceInfoParser() {
        header = ByteListUtils.toMutableList(Exceptions.toList(new Byte[]{(byte) 0x1b, (byte) 0x1d, (byte) 0x29, (byte) 0x49, (byte) 0x01,
                (byte) 0x00, (byte) 0x31}));
    }

    public String getParsedValue(SerialAddressType key) {
        try {
            LinkedHashMap<SerialAddressType, String> devices = parsedValues;
            if (devices == null) {
                DeviceException exception = new DeviceException(PacketBuilder.notConnectedMessage());
                EventLog.of(this).record(new ParseErrorEvent(exception, 6));
                throw exception;
            } else if (devices.containsKey(key)) {
                // Returns null for a type the reply did not contain.
                return devices.get(key);
            } else {
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public List<Byte> getItems() {
        return header;
    }

    @Override
    public ChildNode createChild(int limit, List items) {
        // Fewer than 9 bytes cannot hold the 7-byte header plus the 2-byte terminator.
        if (limit < 9) {
            return new ChildNode(1);
        }
        // The last header start that still leaves room for a terminator; with limit 9 only i = 0
        // is tried.
        int end = limit - 9;
        String rawDeviceInfo = null;
        int start2 = 0;
        int endIndex = 0;
        for (int i = 0; i <= end; i++) {
            if (((Number)items.get(i)).byteValue() == 0x1b
                    && ((Number)items.get(i + 1)).byteValue() == 0x1d
                    && ((Number)items.get(i + 2)).byteValue() == 0x29
                    && ((Number)items.get(i + 3)).byteValue() == 0x49
                    && ((Number)items.get(i + 4)).byteValue() == 0x01
                    && ((Number)items.get(i + 5)).byteValue() == 0x00
                    && ((Number)items.get(i + 6)).byteValue() == 0x31) {
                start2 = i + 7;
                // The payload ends with a line feed followed by a zero byte
                for (int j = start2; j < limit; j++) {
                    int terminator = j - 1;
                    if (((Number)items.get(terminator)).byteValue() == 0x0a && ((Number)items.get(j)).byteValue() == 0x00) {
                        // For a header at 0, payload "A" at 7, line feed at 8 and zero at 9: j =
                        // 9, the payload is bytes 7 to 8 exclusive, endIndex = 7, and the returned
                        // range runs from 0 to 10, one past the zero byte.
                        endIndex = j - 2;
                        rawDeviceInfo =
                                new String(ByteUtils.copyOfRange(ByteListUtils.toByteArray(items), start2, terminator), StandardCharsets.ISO_8859_1);
                        break;
                    }
                }
            }
            if (rawDeviceInfo != null) {
                break;
            }
        }
        String deviceInfoStr = rawDeviceInfo;
        if (deviceInfoStr == null) {
            // Without a complete reply, parsedValues keeps its previous value.
            return new ChildNode(1);
        }
        LinkedHashMap<SerialAddressType, String> result = new LinkedHashMap<>();
        // The first matching prefix wins for each element, elements with no known prefix are
        // ignored, and a repeated type keeps its last value.
        for (String element : (List<String>) StringUtils.split(deviceInfoStr, new char[]{','})) {
            for (Map.Entry<String, SerialAddressType> entry : prefixTypes.entrySet()) {
                String prefix = entry.getKey();
                SerialAddressType type = entry.getValue();
                if (StringUtils.startsWith(element, prefix)) {
                    String driedValue = element.substring(prefix.length());

                    String adjustedValue;
                    switch (type) {
                        case BluetoothAddress:
                        case MacAddress:
                        case WLANMacAddress:
                            // Only the three address types go through TypeUtils.formatMac; serial
                            // numbers are stored as received.
                            adjustedValue = TypeUtils.formatMac(driedValue);
                            break;
                        default:
                            adjustedValue = driedValue;
                            break;
                    }
                    result.put(type, adjustedValue);
                    break;
                }
            }
        }
        parsedValues = result;
        return new ChildNode(2, new Range(start2 - 7, endIndex + 3));
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
