/*
 * Two constants, PRIMARY with ordinal 0 and SECONDARY with ordinal 1.
 */
package unnamed;

public enum Presets {
    PRIMARY,
    SECONDARY
}
