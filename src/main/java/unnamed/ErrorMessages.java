/*
 * Builds error types and error scopes from a message. createErrorType makes an ErrorType with the
 * flag false and no annotations, and errorType and create just pass through. A scope built with
 * throwing set is a ThrowingScope that fails on every lookup with the message; otherwise it is an
 * ErrorLookup.
 */
package unnamed;

/**
 * Error types and scopes. A throwing scope stands where no lookup may happen at all.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static SimpleKotlinType createErrorType(String message) {
        return new ErrorType(message, false, RecordSets.EMPTY);
    }

    public static SimpleKotlinType errorType(String message) {
        return createErrorType(message);
    }

    // A throwing scope fails on the first lookup; otherwise lookups just find nothing.
    public static Scope createErrorScope(String message, boolean throwing) {
        return throwing ? new ThrowingScope(message) : new ErrorLookup(message);
    }

    public static Scope create(String message, boolean throwing) {
        return createErrorScope(message, throwing);
    }

    static final class ThrowingScope extends BaseMemberScope implements Scope {
        final String message;

        ThrowingScope(String message) {
            this.message = message;
        }

        @Override
        public java.util.Collection getContributedFunctions(Identifier name, int location) {
            // The failure text names the requested identifier: with the message "no scope" and the
            // name foo, it reads "no scope, required name: foo".
            throw new IllegalStateException(message + ", required name: " + name);
        }

        @Override
        public java.util.Collection getContributedVariables(Identifier name, int location) {
            throw new IllegalStateException(message + ", required name: " + name);
        }

        @Override
        public Classifier getContributedClassifier(Identifier name, int location) {
            throw new IllegalStateException(message + ", required name: " + name);
        }

        @Override
        public java.util.Collection getContributedDescriptors(DescriptorKindFilter kindFilter, OneArgFunction nameFilter) {
            // A full listing has no single name, so only the message is thrown.
            throw new IllegalStateException(message);
        }

        @Override
        public String toString() {
            // This label differs from ErrorLookup's ErrorScope label, so the two kinds of scope
            // can be told apart when printed.
            return "ThrowingScope{" + message + "}";
        }
    }
}
