package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charsets of the printer replies: a for text fields, b for one byte per char, so char indexes
 * are byte indexes.
 */
public final class o7 {
    public static final Charset a = StandardCharsets.UTF_8;
    public static final Charset b = StandardCharsets.ISO_8859_1;

    private o7() {
    }
}
