package unnamed;

/** How strictly an annotation is reported. */
public enum Severity {
    IGNORE,
    WARN,
    STRICT
}
