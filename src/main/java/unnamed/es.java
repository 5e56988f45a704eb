package unnamed;

/**
 * The same read failure as InvalidMessageException, under the name rp uses.
 */
public class es extends InvalidMessageException {
    public es(String message) {
        super(message);
    }
}
