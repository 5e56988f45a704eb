/*
 * Eight constants named after the Java primitive types, ordinals 0 to 7.
 */
package unnamed;

public enum PrimitiveKind {
    BOOLEAN,
    CHAR,
    BYTE,
    SHORT,
    INT,
    FLOAT,
    LONG,
    DOUBLE
}
