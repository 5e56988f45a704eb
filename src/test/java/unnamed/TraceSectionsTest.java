/*
 * Checks TraceSections name truncation and section start, and AsyncTraceHelper's async sections,
 * against the records kept by Robolectric's ShadowTrace.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Trace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class TraceSectionsTest {
    @Test
    public void longNamesAreCutTo124CharsAndDots() {
        String name123 = "n".repeat(123);
        // A 123-character name comes back as the same instance.
        assertSame(name123, TraceSections.truncateTraceName(name123));
        // From 124 characters up, the result is the first 124 characters plus "...", even when no
        // character was dropped.
        assertEquals("n".repeat(124) + "...", TraceSections.truncateTraceName("n".repeat(124)));
        assertEquals("n".repeat(124) + "...", TraceSections.truncateTraceName("n".repeat(200)));
    }

    @Test
    public void beginsSectionWithLabelOfTruncatedName() {
        TraceSections.beginTrace("m".repeat(200));
        // The shadow records the section under EventBus.sectionLabel of the truncated name.
        assertEquals(EventBus.sectionLabel("m".repeat(124) + "..."), ShadowTrace.getCurrentSections().peekFirst());
        // Ends the section so no open section is left behind.
        Trace.endSection();
    }

    @Test
    public void asyncSectionsBeginAndEndByNameAndCookie() {
        assertTrue(AsyncTraceHelper.isEnabled());
        AsyncTraceHelper.beginAsyncSection("load", 7);
        assertEquals(1, ShadowTrace.getCurrentAsyncSections().size());
        // Starting the same name and cookie again while it is still open throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> AsyncTraceHelper.beginAsyncSection("load", 7));
        AsyncTraceHelper.endAsyncSection("load", 7);
        assertEquals(0, ShadowTrace.getCurrentAsyncSections().size());
        // Ending the section moves it from the current async sections to the previous ones.
        assertEquals(1, ShadowTrace.getPreviousAsyncSections().size());
    }
}
