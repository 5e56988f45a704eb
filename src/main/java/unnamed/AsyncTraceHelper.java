/*
 * Static pass-throughs to Android's Trace async-section calls; a section begun with a name and
 * cookie is ended by the same pair, and isEnabled reports whether tracing is on.
 */
package unnamed;

import android.os.Trace;

public abstract class AsyncTraceHelper {
    public static void beginAsyncSection(String methodName, int cookie) {
        Trace.beginAsyncSection(methodName, cookie);
    }

    public static void endAsyncSection(String methodName, int cookie) {
        Trace.endAsyncSection(methodName, cookie);
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
