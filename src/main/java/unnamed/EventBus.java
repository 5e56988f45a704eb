package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

/**
 * The log sink of one source, and the model lookups that the discoverers use. A posted message
 * is a Function0 that builds its text, or any value whose text is its toString.
 */
public final class EventBus {
    public final String tag;

    private EventBus(String tag) {
        this.tag = tag;
    }

    public static EventBus of(Object source) {
        return new EventBus(source == null ? "Printer" : source.getClass().getSimpleName());
    }

    public static EventBus from(Object source) {
        return of(source);
    }

    public static EventBus forSource(Object source) {
        return of(source);
    }

    public void post(Object message) {
        Log.d(tag, String.valueOf(message instanceof Function0 ? ((Function0) message).invoke() : message));
    }

    public void report(Object message) {
        post(message);
    }

    public void publish(Object message) {
        post(message);
    }

    public void record(Object message) {
        post(message);
    }

    public void log(Object message) {
        post(message);
    }

    /** The model table, PrinterModelId to PrinterSettings. */
    public static LinkedHashMap modelSettings() {
        return PrinterRegistry.modelsByName;
    }

    public static boolean isSupported(PrinterModelId modelId) {
        return modelId != PrinterModelId.Unknown && PrinterRegistry.modelsByName.containsKey(modelId);
    }

    /** The model of a LAN search name (slot 2). */
    public static PrinterModel lookup(String name) {
        return ModelLookup.match(name, 2);
    }

    /** The model of a USB product name (slot 6). */
    public static PrinterModel findModel(String name) {
        return ModelLookup.match(name, 6);
    }

    public static PrinterSeries emulationOf(PrinterModelId modelId) {
        return ModelLookup.commandSetOf(modelId);
    }

    public static String sectionLabel(String name) {
        return name;
    }
}
