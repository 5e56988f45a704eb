/*
 * Builds an error message for a PrinterBaseException on demand, as a no-argument function. The
 * caller supplies the exception and an integer kind at construction. invoke later passes the
 * exception to the shared Launcher.errorFormatter and puts "Error - " in front of the text. The
 * kind picks a switch branch, but every branch, default included, runs the same two steps. So the
 * message depends only on the exception and on whatever formatter Launcher holds at call time.
 */
package unnamed;

public final class ErrorDescriber extends BaseLambda implements NullaryFunction {
    /**
     * Branch selector read by invoke. Any int is accepted: values outside 0 to 28 fall to the
     * default branch, and the result is the same either way.
     */
    public final int kind;
    /**
     * Exception whose description forms the message. It is passed to the formatter as is and not
     * inspected here.
     */
    public final PrinterBaseException cause;

    public ErrorDescriber(PrinterBaseException cause, int kind) {
        super(0);
        this.kind = kind;
        this.cause = cause;
    }

    /**
     * Returns a String typed as Object to fit NullaryFunction. Nothing is cached, so each call
     * formats the exception again and reads Launcher.errorFormatter afresh; replacing that
     * formatter between construction and invoke changes the output.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        PrinterBaseException cause = this.cause;
        // For example, kind 3 and kind 99 both return "Error - " followed by describe(cause),
        // because all branches are identical.
        switch (kind) {
            case 0: {
                // Formatting happens first, so if describe throws, no prefix is added and the
                // exception leaves invoke.
                String msg = Launcher.errorFormatter.describe(cause);
                // If describe returns "Paper jam", the result is "Error - Paper jam". concat
                // throws NullPointerException if the description is null.
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 1: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 2: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 3: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 4: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 5: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 6: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 7: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 8: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 9: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 10: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 11: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 12: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 13: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 14: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 15: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 16: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 17: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 18: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 19: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 20: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 21: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 22: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 23: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 24: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 25: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 26: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 27: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            case 28: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
            // Negative kinds and kinds above 28 land here and get the same prefixed text as the
            // numbered cases.
            default: {
                String msg = Launcher.errorFormatter.describe(cause);
                msg = "Error - ".concat(msg);
                return msg;
            }
        }
    }
}
