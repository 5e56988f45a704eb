package unnamed;

import java.util.Map;

/**
 * The device factory's access to the event log, the model table and the type checks.
 */
public final class EventHub {
    private EventHub() {
    }

    public static EventBus reporterFor(Object source) {
        return EventBus.of(source);
    }

    public static Map modelSettings() {
        return PrinterRegistry.modelsByName;
    }

    /** Fails for a model that has no entry in the model table. */
    public static void validate(PrinterModelId model) {
        if (modelSettings().get(model) == null) {
            throw new DeviceException(PacketBuilder.unsupportedMessage());
        }
    }

    /** The model's lanMode setting, false for a model with no entry. */
    public static boolean hasOption(PrinterModelId model) {
        PrinterSettings settings = (PrinterSettings) modelSettings().get(model);
        return settings != null && settings.lanMode;
    }

    public static boolean isErrorType(KotlinType type) {
        return type instanceof ErrorType || type.unwrap() instanceof ErrorType;
    }
}
