package unnamed;

/**
 * The member scope of an error type: it finds nothing, and names why.
 */
public class ErrorLookup extends BaseMemberScope implements Scope {
    public final String debugMessage;

    public ErrorLookup(String debugMessage) {
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "ErrorScope{" + debugMessage + "}";
    }
}
