package unnamed;

/** At least n value parameters. */
public final class ParameterCountCheck extends CheckBase {
    public final int count;

    public ParameterCountCheck(int count) {
        super("must have at least " + count + " value parameter" + (count > 1 ? "s" : ""), 1);
        this.count = count;
    }

    @Override
    public boolean check(CallableDescriptor descriptor) {
        return descriptor.getValueParameters().size() >= count;
    }
}
