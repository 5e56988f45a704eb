/*
 * Accepts a callable when its receivers, counted as one even if both kinds exist, plus its value
 * parameters equal count.
 */
package unnamed;

/** Exactly n parameters, the receiver counted with the value parameters: hashCode() has 1. */
public final class ParameterCountCheck extends CheckBase {
    public final int count;

    public ParameterCountCheck(int count) {
        // Count 2 gives "parameters"; 0 and 1 keep the singular.
        super("must have exactly " + count + " parameter" + (count > 1 ? "s" : "") + ", the receiver counted", 1);
        this.count = count;
    }

    @Override
    public boolean check(CallableDescriptor descriptor) {
        int receivers = descriptor.getDispatchReceiver() != null || descriptor.getExtensionReceiver() != null ? 1 : 0;
        return receivers + descriptor.getValueParameters().size() == count;
    }
}
