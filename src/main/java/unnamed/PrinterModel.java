package unnamed;

/**
 * A resolved model. incomplete marks a model found only by a loose name pattern, so it is looked
 * up again on the next open.
 */
public final class PrinterModel {
    public final PrinterModelId modelId;
    public final boolean incomplete;

    public PrinterModel(PrinterModelId modelId, boolean incomplete) {
        this.modelId = modelId;
        this.incomplete = incomplete;
    }

    // mask: the Kotlin default-argument mask; every argument takes its default, the Unknown model.
    public PrinterModel(int mask) {
        this(PrinterModelId.Unknown, false);
    }

    /**
     * A copy with the given id. Bit 2 of mask set means incomplete keeps its default (false);
     * mask 2 leaves it to the call, which marks the loose-pattern matches incomplete.
     */
    public static PrinterModel copy(PrinterModel model, PrinterModelId modelId, int mask) {
        return new PrinterModel(modelId, (mask & 4) == 0);
    }

    public PrinterModelId getModel() {
        return modelId;
    }

    @Override
    public String toString() {
        return "model : " + modelId + ", incomplete : " + incomplete;
    }
}
