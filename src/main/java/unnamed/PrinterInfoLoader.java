package unnamed;

/**
 * Works out a device's model and command set. load fills model and commandSet; both stay Unknown
 * until it has run.
 */
public abstract class PrinterInfoLoader {
    public final AbstractDevice device;
    public PrinterModel model = new PrinterModel(6);
    public PrinterSeries commandSet = PrinterSeries.Unknown;

    public PrinterInfoLoader(AbstractDevice device) {
        this.device = device;
    }

    public abstract AbstractDevice getConnection();

    public abstract void load(int timeoutMillis);
}
