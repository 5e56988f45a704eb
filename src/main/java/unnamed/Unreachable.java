package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Thrown from a branch that no value should reach.
 */
public final class Unreachable {

    private Unreachable() {
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }
}
