package unnamed;

/**
 * Horizontal alignment of printed content.
 */
public enum TextAlignment {
    Left,
    Center,
    Right
}
