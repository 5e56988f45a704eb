package unnamed;

/**
 * A request to the printer whose reply parser keeps what it read in result.
 */
public abstract class PrinterCommand implements NodeSource {
    public Object result;
}
