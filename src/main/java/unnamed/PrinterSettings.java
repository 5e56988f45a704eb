package unnamed;

/**
 * One row of the model table: the series, the label and the name patterns per source (each a
 * ValuePair of a strict and a loose regex, or null). Slot 1 is the name the printer reports, 2
 * the LAN search name, 4 the Bluetooth name, 5 the BLE name, 6 the USB product name.
 */
public final class PrinterSettings {
    public final PrinterSeries series;
    public final String label;
    public final ValuePair[] slots;
    public final ValuePair namePatterns;
    public final PaperSize paperSize;
    // mask is not read: every model takes the default false for these flags.
    public final boolean storesConnectionInfo;
    public final boolean lanMode;
    public final boolean usbMode;

    public PrinterSettings(PrinterSeries series, String label, ValuePair slot1, ValuePair slot2, ValuePair slot3,
            ValuePair slot4, ValuePair slot5, ValuePair slot6, PaperSize paperSize, int mask) {
        this.series = series;
        this.label = label;
        this.slots = new ValuePair[]{slot1, slot2, slot3, slot4, slot5, slot6};
        this.namePatterns = slot5;
        this.paperSize = paperSize;
        this.storesConnectionInfo = false;
        this.lanMode = false;
        this.usbMode = false;
    }

    /** The patterns of slot 1..6, or null. */
    public ValuePair slot(int slot) {
        return slots[slot - 1];
    }
}
