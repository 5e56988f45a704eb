package unnamed;

/**
 * What is known about a printer: its model, language and per-interface addresses, plus the USB
 * port it was found on. A fresh one has an Unknown model and language.
 */
public final class PrinterInfo {
    public PrinterModel modelInfo;
    public PrinterModelId modelId = PrinterModelId.Unknown;
    public PrinterSeries language = PrinterSeries.Unknown;
    public ConnectionInfo connectionInfo = new ConnectionInfo();
    public final Detail detail = new Detail();
    public Object accessory;
    public Object device;

    /** Details read from the device, such as its serial number. */
    public static final class Detail {
        public String serialNumber;
    }

    public PrinterModelId getModel() {
        return modelId;
    }

    public void setModel(PrinterModelId model) {
        this.modelId = model;
    }

    public PrinterSeries getEmulation() {
        return language;
    }

    public void setEmulation(PrinterSeries emulation) {
        this.language = emulation;
    }

    @Override
    public String toString() {
        return "model : " + modelId + ", emulation : " + language + ", serialNumber : " + detail.serialNumber;
    }
}
