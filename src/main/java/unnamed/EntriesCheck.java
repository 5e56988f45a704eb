/*
 * A singleton CheckBase rule whose failure text is fixed in the constructor.
 */
package unnamed;

/** Has no type parameters. */
public final class EntriesCheck extends CheckBase {
    public static final EntriesCheck INSTANCE = new EntriesCheck();

    private EntriesCheck() {
        super("must not have type parameters", 1);
    }

    @Override
    public boolean check(CallableDescriptor descriptor) {
        // A null parameter list counts as empty, so the check passes instead of throwing.
        return descriptor.getTypeParameters() == null || descriptor.getTypeParameters().isEmpty();
    }
}
