package unnamed;

/**
 * Case numbers by printer-series ordinal for choosing the print sequence; the same as the
 * connection's.
 */
public final class BuilderSwitchMap {
    public static final int[] printerSeries = ConnectionSwitchMap.printerSeries;

    private BuilderSwitchMap() {
    }
}
