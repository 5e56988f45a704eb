package unnamed;

/**
 * A surrogate char without its partner, found while measuring or encoding UTF-8.
 */
public final class InvalidSurrogateException extends IllegalArgumentException {

    public InvalidSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
