package unnamed;

/**
 * Builds dotted addresses one segment at a time.
 */
public final class ByteFormatter {
    private ByteFormatter() {
    }

    /** Appends the value and the separator, and returns the index of the next segment, base + offset. */
    public static int appendSegment(StringBuilder builder, int value, char separator, int base, int offset) {
        builder.append(value).append(separator);
        return base + offset;
    }
}
