package unnamed;

/**
 * A slot for a result, or for a failure, that a background task hands to the waiting caller.
 */
public final class ResultHolder {
    public volatile Object value;
}
