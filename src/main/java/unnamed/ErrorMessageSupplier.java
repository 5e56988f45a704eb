/*
 * Supplies an error message for the stored PrinterBaseException on each invoke: the text is "Error
 * - " followed by Launcher's description of that exception.
 */
package unnamed;

public final class ErrorMessageSupplier extends LambdaBase implements NoArgFunction {
    /**
     * Chosen at construction and read only by invoke.
     */
    public final int variant;
    /**
     * The exception that every invocation describes; being final, it is fixed at construction.
     */
    public final PrinterBaseException exception;

    public ErrorMessageSupplier(PrinterBaseException exception, int variant) {
        super(0);
        this.variant = variant;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        // All nineteen numbered cases and the default build the same string, so the variant does
        // not change the result, and any value outside 0 to 18 lands in default with the same
        // outcome.
        switch (this.variant) {
            case 0:
                // String.concat throws NullPointerException on a null argument, so describe must
                // return text; a description "timeout" would give "Error - timeout".
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 1:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 2:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 3:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 4:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 5:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 6:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 7:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 8:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 9:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 10:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 11:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 12:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 13:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 14:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 15:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 16:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 17:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            case 18:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
            default:
                return "Error - ".concat(Launcher.INSTANCE.describe(this.exception));
        }
    }
}
