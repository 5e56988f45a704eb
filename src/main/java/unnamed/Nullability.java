/*
 * Three constants, with ordinals 0 for NULLABLE, 1 for NOT_NULL and 2 for FORCE_FLEXIBILITY.
 */
package unnamed;

public enum Nullability {
    NULLABLE,
    NOT_NULL,
    FORCE_FLEXIBILITY
}
