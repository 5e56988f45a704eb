package unnamed;

/**
 * The command language (series) of a printer. The first four are the series of the model table;
 * EscPos and EscPosMobile are found by probing a Bluetooth printer.
 */
public enum PrinterSeries {
    Unknown,
    StarPRNT,
    StarLine,
    StarGraphic,
    StarDot,
    EscPos,
    EscPosMobile
}
