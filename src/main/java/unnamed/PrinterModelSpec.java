package unnamed;

/**
 * A key and its value, as ValuePair.
 */
public final class PrinterModelSpec extends ValuePair {
    public PrinterModelSpec(Object first, Object second) {
        super(first, second);
    }
}
