/*
 * Passes straight through to kotlin-stdlib's throwIndexOverflow, which throws ArithmeticException.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class IndexChecks {
    private IndexChecks() {
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
