/*
 * Supplies the zero value used to mean that no flags are set.
 */
package unnamed;

public abstract class DefaultFlags extends BaseFlags {
    public static final int NO_FLAGS = 0;
}
