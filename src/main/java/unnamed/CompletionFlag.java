package unnamed;

/**
 * A flag that one thread raises when its work is done and another polls.
 */
public final class CompletionFlag {
    public volatile boolean done;
}
