package unnamed;

/** A member check with a fixed description. */
public abstract class CheckBase implements MemberCheck {
    public final String description;
    public final int marker;

    protected CheckBase(String description, int marker) {
        this.description = description;
        this.marker = marker;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /** The description when the check fails, null when it passes. */
    public String invoke(CallableDescriptor descriptor) {
        return check(descriptor) ? null : description;
    }
}
