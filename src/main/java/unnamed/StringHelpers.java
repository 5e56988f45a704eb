package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * String helpers of JsonCodec, handed on to kotlin.text. removePrefix takes the prefix first, while
 * removeSuffix takes the string first.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    public static boolean endsWith(CharSequence text, char c) {
        return StringsKt.endsWith(text, c, false);
    }

    /**
     * Bit 2 of defaults set means the search starts at 0 whatever start says.
     */
    public static int indexOf(CharSequence text, char c, int start, int defaults) {
        return StringsKt.indexOf(text, c, (defaults & 2) != 0 ? 0 : start, false);
    }

    public static String removeSuffix(String text, String suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    public static String removePrefix(String prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
