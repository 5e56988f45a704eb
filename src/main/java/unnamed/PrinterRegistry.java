/*
 * Static table of printer models. Each entry pairs a model id with settings that hold a series, a
 * display name, six optional regex-pair slots for matching device names, an optional paper size
 * and an integer value. The table is built once in the static initializer and exposed through two
 * public static fields: the ordered model map and a separate list of exact names.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Declares only static data, so it acts solely as a holder for the two tables below.
 */
public abstract class PrinterRegistry {
    /**
     * A LinkedHashMap iterates in insertion order, so if the pairs are inserted as listed, the
     * array order in the initializer is the order callers see.
     */
    public static final LinkedHashMap modelsByName;
    public static final List excludedNames;

    static {
        // In each regex pair the first pattern is the narrower one and the second, when present, a
        // looser fallback. Here the first requires IV and then SK after TSP1 and two digits, while
        // the fallback drops the IV. A null slot holds no pattern, and a null second element means
        // there is no fallback.
        ValuePair printerModelSpec = new ValuePair(PrinterModelId.TSP100IV_SK, new PrinterSettings(PrinterSeries.StarPRNT, "TSP100IV_SK", new ValuePair("^TSP1[0-9]{2}IV.*SK.*", "^TSP1[0-9]{2}.*SK.*"), new ValuePair("^TSP1[0-9]{2}IV.*SK.*\\(STR-001\\)$", "^TSP1[0-9]{2}.*SK.*\\(STR-001\\)$"), new ValuePair("^TSP1[0-9]{2}IV.*SK.*", "^TSP1[0-9]{2}.*SK.*"), new ValuePair("^TSP1[0-9]{2}IV.*SK.*", "^TSP1[0-9]{2}.*SK.*"), new ValuePair("^TSP1[0-9]{2}IV.*SK.*", "^TSP1[0-9]{2}.*SK.*"), new ValuePair("^Star TSP1[0-9]{2}IV.*SK.*", "^Star TSP1[0-9]{2}.*SK.*"), new PaperSize(14), 232448));
        // In every slot, the narrower pattern here accepts each name that the SK entry's narrower
        // pattern accepts, since SK only adds a requirement. A scan that stops at the first match
        // in map order therefore has to reach the SK entry first. The fourth slot's fallback also
        // rejects names with a hyphen directly after the digits.
        ValuePair printerModelSpec2 = new ValuePair(PrinterModelId.TSP100IV, new PrinterSettings(PrinterSeries.StarPRNT, "TSP100IV", new ValuePair("^TSP1[0-9]{2}IV.*", "^TSP1[0-9]{2}.*"), new ValuePair("^TSP1[0-9]{2}IV.*\\(STR-001\\)$", "^TSP1[0-9]{2}.*\\(STR-001\\)$"), new ValuePair("^TSP1[0-9]{2}IV.*", "^TSP1[0-9]{2}.*"), new ValuePair("^TSP1[0-9]{2}IV.*", "^TSP1[0-9]{2}[^-]+.*"), new ValuePair("^TSP1[0-9]{2}IV.*", "^TSP1[0-9]{2}.*"), new ValuePair("^Star TSP1[0-9]{2}IV.*", "^Star TSP1[0-9]{2}.*"), new PaperSize(14), 232448));
        // For this entry and the next two, the slot-two pattern is anchored at both ends, so it
        // matches only a whole name ending in the parenthesised STR_T-001 suffix.
        ValuePair printerModelSpec3 = new ValuePair(PrinterModelId.TSP100IIIW, new PrinterSettings(PrinterSeries.StarGraphic, "TSP100IIIW", new ValuePair("^TSP100IIIW.*", null), new ValuePair("^TSP1[0-9]{2}IIIW \\(STR_T-001\\)$", null), null, null, null, null, new PaperSize(14), 262128));
        ValuePair printerModelSpec4 = new ValuePair(PrinterModelId.TSP100IIILAN, new PrinterSettings(PrinterSeries.StarGraphic, "TSP100IIILAN", new ValuePair("^TSP100IIILAN.*", null), new ValuePair("^TSP1[0-9]{2}IIILAN \\(STR_T-001\\)$", null), null, null, null, null, new PaperSize(14), 262128));
        ValuePair printerModelSpec5 = new ValuePair(PrinterModelId.TSP100LAN, new PrinterSettings(PrinterSeries.StarGraphic, "TSP100LAN", new ValuePair("", null), new ValuePair("^TSP1[0-9]{2} \\(STR_T-001\\)$", null), null, null, null, null, null, 524272));
        // Only the first and fourth slots are filled, and the fourth matches names starting with
        // TSP100 followed directly by a hyphen.
        ValuePair printerModelSpec6 = new ValuePair(PrinterModelId.TSP100IIIBI, new PrinterSettings(PrinterSeries.StarGraphic, "TSP100IIIBI", new ValuePair("^TSP100IIIB.*", null), null, null, new ValuePair("^TSP100-.*", null), null, null, new PaperSize(14), 262072));
        ValuePair printerModelSpec7 = new ValuePair(PrinterModelId.TSP100IIIU, new PrinterSettings(PrinterSeries.StarGraphic, "TSP100IIIU", new ValuePair("^TSP100IIIU.*", null), null, null, null, null, new ValuePair("^Star TSP1[0-9]{2}IIIU", null), new PaperSize(14), 244984));
        ValuePair printerModelSpec8 = new ValuePair(PrinterModelId.TSP100IIU_Plus, new PrinterSettings(PrinterSeries.StarGraphic, "TSP100IIU+", new ValuePair("^TSP100IIU\\+.*", null), null, null, null, null, new ValuePair("^Star TSP1[0-9]{2}IIU\\+", null), new PaperSize(14), 261368));
        ValuePair printerModelSpec9 = new ValuePair(PrinterModelId.TSP100ECO, new PrinterSettings(PrinterSeries.StarGraphic, "TSP100ECO", new ValuePair("", null), null, null, null, null, new ValuePair("^Star TSP1[0-9]{2}ECO", null), null, 522488));
        // The first pattern looks for POP and two digits at the start of the name. The fourth and
        // sixth patterns look for mPOP, and the fourth also needs a hyphen somewhere after it.
        ValuePair printerModelSpec10 = new ValuePair(PrinterModelId.mPOP, new PrinterSettings(PrinterSeries.StarPRNT, "mPOP", new ValuePair("^POP[0-9]{2}.*", null), null, null, new ValuePair(".*mPOP.*-.*", null), null, new ValuePair("^mPOP.*", null), new PaperSize(14), 236728));
        ValuePair printerModelSpec11 = new ValuePair(PrinterModelId.mC_Print2, new PrinterSettings(PrinterSeries.StarPRNT, "mC_Print2", new ValuePair("^mC-Print2.*", null), new ValuePair("^MCP2[0-9].*\\(STR-001\\)$", null), null, new ValuePair("^mC-Print2.*-.*", null), null, new ValuePair("^mC-Print2.*", null), new PaperSize(14), 232624));
        ValuePair printerModelSpec12 = new ValuePair(PrinterModelId.mC_Print3, new PrinterSettings(PrinterSeries.StarPRNT, "mC_Print3", new ValuePair("^mC-Print3.*", null), new ValuePair("^MCP3[0-9].*\\(STR-001\\)$", null), null, new ValuePair("^mC-Print3.*-.*", null), null, new ValuePair("^mC-Print3.*", null), new PaperSize(14), 232624));
        ValuePair printerModelSpec13 = new ValuePair(PrinterModelId.mC_Label2, new PrinterSettings(PrinterSeries.StarPRNT, "mC_Label2", new ValuePair("^mC-Label2.*", null), new ValuePair("^MCL2[0-9].*\\(STR-001\\)$", null), null, new ValuePair("^mC-Label2.*-.*", null), new ValuePair("^mC-Label2.*", null), new ValuePair("^mC-Label2.*", null), new PaperSize(14), 101424));
        ValuePair printerModelSpec14 = new ValuePair(PrinterModelId.mC_Label3, new PrinterSettings(PrinterSeries.StarPRNT, "mC_Label3", new ValuePair("^mC-Label3.*", null), new ValuePair("^MCL3[0-9].*\\(STR-001\\)$", null), null, new ValuePair("^mC-Label3.*-.*", null), null, new ValuePair("^mC-Label3.*", null), new PaperSize(14), 33968));
        // The fallbacks accept any name starting with BSC and two digits. The narrower patterns
        // need IIVer, or the II suffix with STR-001, or an exact name ending in II.
        ValuePair printerModelSpec15 = new ValuePair(PrinterModelId.BSC10II, new PrinterSettings(PrinterSeries.StarPRNT, "BSC10II", new ValuePair("^BSC[0-9]{2}IIVer.*", "^BSC[0-9]{2}.*"), new ValuePair("^BSC[0-9]{2}II \\(STR-001\\)$", "^BSC[0-9]{2}.*\\(STR-001\\)$"), null, null, null, new ValuePair("^BSC[0-9]{2}II$", "^BSC[0-9]{2}.*"), new PaperSize(14), 257264));
        // This entry and the next three pass null for paper size and share the final value 522480.
        // Their sixth-slot patterns need a parenthesised STR part after the model digits, except
        // SP700's, which accepts anything after SP7 and two digits.
        ValuePair printerModelSpec16 = new ValuePair(PrinterModelId.TSP650II, new PrinterSettings(PrinterSeries.StarLine, "TSP650II", new ValuePair("^TSP650II.*", null), new ValuePair("^TSP65[0-9] \\(STR_T-001\\)$", null), null, null, null, new ValuePair("^TSP65[0-9] \\(STR.*\\).*", null), null, 522480));
        ValuePair printerModelSpec17 = new ValuePair(PrinterModelId.TSP700II, new PrinterSettings(PrinterSeries.StarLine, "TSP700II", new ValuePair("^TSP700II.*", null), new ValuePair("^TSP7[0-9]{2}II \\(STR_T-001\\)$", null), null, null, null, new ValuePair("^TSP7[0-9]{2}II \\(STR.*\\).*", null), null, 522480));
        ValuePair printerModelSpec18 = new ValuePair(PrinterModelId.TSP800II, new PrinterSettings(PrinterSeries.StarLine, "TSP800II", new ValuePair("^TSP800II.*", null), new ValuePair("^TSP8[0-9]{2}II \\(STR_T-001\\)$", null), null, null, null, new ValuePair("^TSP8[0-9]{2}II \\(STR.*\\).*", null), null, 522480));
        ValuePair printerModelSpec19 = new ValuePair(PrinterModelId.SP700, new PrinterSettings(PrinterSeries.StarDot, "SP700", new ValuePair("^S7.*", null), new ValuePair("^SP7[0-9]{2} \\(STR-001\\)$", null), null, null, null, new ValuePair("^SP7[0-9]{2}.*", null), null, 522480));
        // This SM entry and the next three fill only the first slot, and the two label entries
        // after them add a fourth-slot pattern.
        ValuePair printerModelSpec20 = new ValuePair(PrinterModelId.SM_S210i, new PrinterSettings(PrinterSeries.StarPRNT, "SM_S210i", new ValuePair("^SM-S21[0-9]I.*", null), null, null, null, null, null, null, 524280));
        // SM_T300 and SM_T300i share the prefix and digits and differ only in what follows the
        // digit (Ver versus I), so neither first pattern matches the other's names.
        ValuePair printerModelSpec21 = new ValuePair(PrinterModelId.SM_T300, new PrinterSettings(PrinterSeries.StarPRNT, "SM_T300", new ValuePair("^SM-T30[0-9]Ver.*", null), null, null, null, null, null, null, 524280));
        ValuePair printerModelSpec22 = new ValuePair(PrinterModelId.SM_T300i, new PrinterSettings(PrinterSeries.StarPRNT, "SM_T300i", new ValuePair("^SM-T30[0-9]I.*", null), null, null, null, null, null, null, 524280));
        ValuePair printerModelSpec23 = new ValuePair(PrinterModelId.SM_T400i, new PrinterSettings(PrinterSeries.StarPRNT, "SM_T400i", new ValuePair("^SM-T40[0-9]I.*", null), null, null, null, null, null, null, 524280));
        ValuePair printerModelSpec24 = new ValuePair(PrinterModelId.SM_L200, new PrinterSettings(PrinterSeries.StarPRNT, "SM_L200", new ValuePair("^SM-L20[0-9].*", null), null, null, new ValuePair("^STAR L20[0-9]-.*", null), null, null, null, 524216));
        ValuePair printerModelSpec25 = new ValuePair(PrinterModelId.SM_L300, new PrinterSettings(PrinterSeries.StarPRNT, "SM_L300", new ValuePair("^SM-L30[0-9].*", null), null, null, new ValuePair("^STAR L30[0-9]-.*", null), null, null, null, 524216));
        // The two SK1 entries repeat one pattern in the first and sixth slots and differ only in
        // the digit after SK1-.
        ValuePair printerModelSpec26 = new ValuePair(PrinterModelId.SK1_2xx, new PrinterSettings(PrinterSeries.StarPRNT, "SK1_2XX", new ValuePair("^SK1-2[0-9]{2}.*", null), null, null, null, null, new ValuePair("^SK1-2[0-9]{2}.*", null), null, 523512));
        ValuePair printerModelSpec27 = new ValuePair(PrinterModelId.SK1_3xx, new PrinterSettings(PrinterSeries.StarPRNT, "SK1_3XX", new ValuePair("^SK1-3[0-9]{2}.*", null), null, null, null, null, new ValuePair("^SK1-3[0-9]{2}.*", null), null, 523512));
        modelsByName = Maps.toLinkedMap(new ValuePair[]{printerModelSpec, printerModelSpec2, printerModelSpec3, printerModelSpec4, printerModelSpec5, printerModelSpec6, printerModelSpec7, printerModelSpec8, printerModelSpec9, printerModelSpec10, printerModelSpec11, printerModelSpec12, printerModelSpec13, printerModelSpec14, printerModelSpec15, printerModelSpec16, printerModelSpec17, printerModelSpec18, printerModelSpec19, printerModelSpec20, printerModelSpec21, printerModelSpec22, printerModelSpec23, printerModelSpec24, printerModelSpec25, printerModelSpec26, printerModelSpec27});
        // Exact names kept apart from the model map; each of the four also matches the looser
        // sixth-slot pattern of the TSP100IV entry.
        excludedNames = Exceptions.toList(new String[]{"Star TSP143", "Star TSP113", "Star TSP143GT", "Star TSP113GT"});
    }
}
