/*
 * Thin wrappers that pass fixed defaults to kotlin.text, case-sensitive in every call, plus a
 * plain concatenation helper.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * String helpers, handed on to kotlin-stdlib.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static List<String> split(String text, char[] delimiters) {
        // A limit of 0 means no cap on the number of parts.
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** mask: Kotlin's default mask; ignoreCase always takes its default, false. */
    public static int indexOf(String text, String part, int startIndex, int mask) {
        return StringsKt.indexOf(text, part, startIndex, false);
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // Each part goes through StringBuilder.append(Object), so a null part adds the text
            // null: concat("a", 1, null) gives "a1null".
            builder.append(part);
        }
        return builder.toString();
    }
}
