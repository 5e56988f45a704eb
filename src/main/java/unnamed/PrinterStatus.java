package unnamed;

/**
 * A printer status. details (also reachable as status) holds the print counter in source and
 * whether the printer holds paper in values.
 */
public final class PrinterStatus {
    public boolean hasError;
    public boolean drawerOpen;
    public boolean offline;
    public boolean coverOpen;
    public boolean paperNearEnd;
    public boolean paperEnd;
    public final Details details = new Details();
    public final Details status = details;

    /** Counter (Integer) and paper-held flag (Boolean); null when the reply did not tell. */
    public static final class Details {
        public Object source;
        public Object values;
    }

    @Override
    public String toString() {
        return "hasError : " + hasError + ", drawerOpen : " + drawerOpen + ", offline : " + offline + ", coverOpen : "
                + coverOpen + ", paperNearEnd : " + paperNearEnd + ", paperEnd : " + paperEnd;
    }
}
