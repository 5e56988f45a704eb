/*
 * Robolectric tests for InsetsCompat. A default WindowInsetsCompat carries a base implementation:
 * empty stable insets, not consumed, and equal by value to another base. InsetsBuilderApi30 builds
 * a platform implementation with cached stable insets that a set call can override. Consuming
 * system window insets gives new insets marked as consumed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InsetsCompatTest {
    @Test
    public void baseInsetsAreEmptyAndEqualByValue() {
        InsetsCompat base = new WindowInsetsCompat().impl;
        assertSame(Insets2.NONE, base.getStableInsets());
        assertFalse(base.isConsumed());
        // On the base, consuming stable insets hands back its own insets unchanged.
        assertSame(base.insets, base.consumeStableInsets());
        InsetsCompat other = new WindowInsetsCompat().impl;
        assertEquals(base, other);
        assertEquals(base.hashCode(), other.hashCode());
    }

    @Test
    public void platformInsetsGiveCachedStableInsetsAndConsumedState() {
        InsetsBuilderApi30 builder = new InsetsBuilderApi30();
        builder.dispatch(Insets2.of(0, 10, 0, 0));
        // The stable insets come from the value given to handle, not from the one given to
        // dispatch.
        builder.handle(Insets2.of(0, 24, 0, 48));
        WindowInsetsCompat insets = builder.build();
        InsetsCompat impl = insets.impl;
        assertEquals(Insets2.of(0, 24, 0, 48), impl.getStableInsets());
        assertFalse(impl.isConsumed());
        assertNotEquals(new WindowInsetsCompat().impl, impl);

        impl.setStableInsets(Insets2.of(1, 2, 3, 4));
        assertEquals(Insets2.of(1, 2, 3, 4), impl.getStableInsets());
        // Setting null drops the override, and the cached 24 and 48 values come back.
        impl.setStableInsets(null);
        assertEquals(Insets2.of(0, 24, 0, 48), impl.getStableInsets());

        // The consume call returns a new WindowInsetsCompat, whose implementation reports
        // consumed.
        assertTrue(impl.consumeSystemWindowInsets().impl.isConsumed());
    }
}
