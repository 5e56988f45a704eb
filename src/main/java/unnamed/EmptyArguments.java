/*
 * Holds one shared empty argument list, the same object as Defaults.EMPTY.
 */
package unnamed;

import java.util.List;

public final class EmptyArguments {
    public static final List LIST = Defaults.EMPTY;

    private EmptyArguments() {
    }
}
