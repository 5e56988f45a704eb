/*
 * A lookup array sized by the length of RegexUtils.enumValues(2); slots 0 and 1 hold 1 and 2, and
 * any other slot holds 0.
 */
package unnamed;

public abstract class SwitchMapping {
    public static final int[] SWITCH_MAP;

    static {
        final int[] map = new int[RegexUtils.enumValues(2).length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError err) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError err) {}
        SWITCH_MAP = map;
    }
}
