package unnamed;

import android.os.Trace;

public abstract class TraceSections implements AutoCloseable {

    /**
     * Truncates the section name to its first 124 characters, followed by "...".
     */
    public static String truncateTraceName(String sectionName) {
        // Names of 124 characters or more are cut, so a 124-character name comes back as 127: the
        // first 124 plus three dots.
        String maxSizeName = sectionName.length() < 124 ? sectionName : sectionName.substring(0, 124).concat("...");
        return maxSizeName;
    }

    /**
     * Begins a trace section named after the (truncated) function name.
     */
    public static void beginTrace(String functionName) {
        Trace.beginSection(EventBus.sectionLabel(truncateTraceName(functionName)));
    }
}
