package unnamed;

import java.util.regex.Pattern;

/**
 * Regular-expression checks, and the open mode that picks which transports can be opened.
 */
public final class RegexUtils {
    /** Classic opens Bluetooth, LAN and USB devices; LowEnergy opens Bluetooth LE devices only. */
    public enum OpenMode { LowEnergy, Classic }

    public static volatile OpenMode openMode = OpenMode.Classic;

    private RegexUtils() {
    }

    public static boolean matches(String regex, CharSequence input) {
        return Pattern.matches(regex, input);
    }

    /** The constants of the open-mode enum. */
    public static Object[] enumValues(int kind) {
        return OpenMode.values();
    }

    /** The ordinal of the open mode in force. */
    public static int ordinalOf(int kind) {
        return openMode.ordinal();
    }
}
