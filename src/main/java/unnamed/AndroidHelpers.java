/*
 * Static wrappers for two Android platform calls: one builds a recent-tasks TaskDescription from a
 * label and a primary color with icon resource 0, meaning no icon, and the other sets an
 * ImageDecoder to software allocation.
 */
package unnamed;

import android.app.ActivityManager;
import android.graphics.ImageDecoder;

public abstract class AndroidHelpers {
    public static ActivityManager.TaskDescription createTaskDescription(String label, int primaryColor) {
        return new ActivityManager.TaskDescription(label, 0, primaryColor);
    }
    public static void setSoftwareAllocator(ImageDecoder decoder) {
        // Decoded bitmaps stay in software memory.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
