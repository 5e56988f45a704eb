/*
 * Both wrappers pass kotlin.text's defaults: matching is case-sensitive and split has no limit on
 * the parts.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * String replace and split, handed on to kotlin.text.
 */
public final class TextHelpers {
    private TextHelpers() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static List<String> split(String text, char delimiter) {
        // The single delimiter is wrapped in a one-element array for the library's split.
        return StringsKt.split(text, new char[]{delimiter}, false, 0);
    }
}
