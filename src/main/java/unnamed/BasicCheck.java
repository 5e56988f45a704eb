/*
 * Two fixed callable checks, told apart by kind; CheckBase returns the description when check
 * fails.
 */
package unnamed;

/** EMPTY: a member or an extension. ADDED_VALUE_PARAMETER: a member. */
public final class BasicCheck extends CheckBase {
    public static final BasicCheck EMPTY = new BasicCheck("must be a member or an extension function", 0);
    public static final BasicCheck ADDED_VALUE_PARAMETER = new BasicCheck("must be a member function", 1);

    public final int kind;

    private BasicCheck(String description, int kind) {
        super(description, 1);
        this.kind = kind;
    }

    @Override
    public boolean check(CallableDescriptor descriptor) {
        // A dispatch receiver always passes; an extension receiver passes only for kind 0 (EMPTY).
        return descriptor.getDispatchReceiver() != null || kind == 0 && descriptor.getExtensionReceiver() != null;
    }
}
