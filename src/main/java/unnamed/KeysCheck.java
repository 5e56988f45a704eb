/*
 * Singleton check, built with a fixed failure message and the number 1.
 */
package unnamed;

/** Has a return type that is not nullable. */
public final class KeysCheck extends CheckBase {
    public static final KeysCheck INSTANCE = new KeysCheck();

    private KeysCheck() {
        super("must return a not-null type", 1);
    }

    @Override
    public boolean check(CallableDescriptor descriptor) {
        KotlinType type = descriptor.getReturnType();
        // A missing (null) return type fails the check, as a nullable one does.
        return type != null && !type.isMarkedNullable();
    }
}
