package unnamed;

import android.os.Trace;

/**
 * Thin wrappers over android.os.Trace. Begin and end must get the same name and cookie to pair up.
 */
public abstract class AsyncTraceHelper {
    public static void beginAsyncSection(String str, int i) {
        Trace.beginAsyncSection(str, i);
    }

    public static void endAsyncSection(String str, int i) {
        Trace.endAsyncSection(str, i);
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
