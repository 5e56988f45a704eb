package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Model-table lookups shared by the loaders, and the log sink factory.
 */
public abstract class ModelLookup {

    public static EventBus loggerFor(Object source) {
        return EventBus.of(source);
    }

    public static LinkedHashMap modelTable() {
        return PrinterRegistry.modelsByName;
    }

    public static PrinterSeries commandSetOf(PrinterModelId modelId) {
        PrinterSettings settings = (PrinterSettings) PrinterRegistry.modelsByName.get(modelId);
        return settings == null ? PrinterSeries.Unknown : settings.series;
    }

    public static boolean isUnknown(PrinterModelId modelId) {
        return modelId == null || modelId == PrinterModelId.Unknown;
    }

    /** The model whose label is the given product code, e.g. "TSP100IIILAN"; else Unknown. */
    public static PrinterModel modelFromCode(String code) {
        for (Map.Entry entry : (Iterable<Map.Entry>) PrinterRegistry.modelsByName.entrySet()) {
            if (((PrinterSettings) entry.getValue()).label.equals(code)) {
                return new PrinterModel((PrinterModelId) entry.getKey(), false);
            }
        }
        return new PrinterModel(6);
    }

    /** The model of a LAN search name (slot 2). */
    public static PrinterModel modelFromName(String name) {
        return match(name, 2);
    }

    /**
     * Matches a name against one pattern slot of the table, in table order: first every strict
     * pattern, then every loose one. A loose match is marked incomplete; no match, or one of the
     * excluded names, gives Unknown.
     */
    public static PrinterModel match(String name, int slot) {
        if (PrinterRegistry.excludedNames.contains(name)) {
            return new PrinterModel(6);
        }
        for (int pass = 0; pass < 2; pass++) {
            for (Map.Entry entry : (Iterable<Map.Entry>) PrinterRegistry.modelsByName.entrySet()) {
                ValuePair patterns = ((PrinterSettings) entry.getValue()).slot(slot);
                String regex = patterns == null ? null : (String) (pass == 0 ? patterns.first : patterns.second);
                if (regex != null && Pattern.compile(regex).matcher(name).matches()) {
                    return new PrinterModel((PrinterModelId) entry.getKey(), pass == 1);
                }
            }
        }
        return new PrinterModel(6);
    }
}
