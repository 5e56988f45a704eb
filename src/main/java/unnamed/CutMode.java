package unnamed;

/**
 * How the paper is cut.
 */
public enum CutMode {
    Full,
    Partial,
    FullDirect,
    PartialDirect,
    TearOff
}
