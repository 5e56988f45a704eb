package unnamed;

/**
 * Case numbers by printer-series ordinal, for choosing the printer connection: the four Star
 * series 1 to 4, EscPos 5, EscPosMobile 6, any other 0.
 */
public final class ConnectionSwitchMap {
    public static final int[] printerSeries = new int[PrinterSeries.values().length];

    static {
        printerSeries[PrinterSeries.StarPRNT.ordinal()] = 1;
        printerSeries[PrinterSeries.StarLine.ordinal()] = 2;
        printerSeries[PrinterSeries.StarGraphic.ordinal()] = 3;
        printerSeries[PrinterSeries.StarDot.ordinal()] = 4;
        printerSeries[PrinterSeries.EscPos.ordinal()] = 5;
        printerSeries[PrinterSeries.EscPosMobile.ordinal()] = 6;
    }

    private ConnectionSwitchMap() {
    }
}
