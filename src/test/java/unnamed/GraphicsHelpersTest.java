/*
 * Robolectric tests for small platform helpers. The first test checks two ImageReader
 * configurations: one for drawing and one for reading. The second checks that AndroidHelpers
 * builds a TaskDescription from a label and an opaque color and fails on a translucent one. The
 * third checks that showSurface and hideSurface queue a visibility change on a SurfaceControl
 * transaction in call order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.ActivityManager;
import android.media.ImageReader;
import android.view.SurfaceControl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphicsHelpersTest {
    @Test
    public void imageReadersForGpuDrawingAndReading() {
        ImageReader drawn = GraphicsHelpers.createImageReader(100, 50);
        assertEquals(100, drawn.getWidth());
        // The drawn reader uses format 1, three images and usage 768; that usage includes the 256
        // bit, which the read reader uses alone.
        assertEquals(1, drawn.getImageFormat());
        assertEquals(3, drawn.getMaxImages());
        assertEquals(768, drawn.getUsage());
        ImageReader read = GraphicsHelpers.createPrivateImageReader(100, 50);
        assertEquals(34, read.getImageFormat());
        assertEquals(7, read.getMaxImages());
        assertEquals(256, read.getUsage());
    }

    @Test
    public void taskDescriptionNeedsOpaqueColor() {
        ActivityManager.TaskDescription description = AndroidHelpers.createTaskDescription("Orders", 0xFF2196F3);
        assertEquals("Orders", description.getLabel());
        assertEquals(0xFF2196F3, description.getPrimaryColor());
        // A half-transparent alpha of 0x80 makes creation throw.
        assertThrows(RuntimeException.class, () -> AndroidHelpers.createTaskDescription("Orders", 0x802196F3));
    }

    @Test
    public void surfaceShowAndHideQueueVisibility() {
        SurfaceControl surface = new SurfaceControl.Builder().setName("printer-preview").build();
        List<String> queued = new ArrayList<>();
        // The transaction is overridden only to record which surface and which visibility each
        // call queues.
        SurfaceControl.Transaction transaction = new SurfaceControl.Transaction() {
            @Override
            public SurfaceControl.Transaction setVisibility(SurfaceControl control, boolean visible) {
                queued.add((control == surface) + ":" + visible);
                return this;
            }
        };
        GraphicsHelpers.showSurface(transaction, surface);
        GraphicsHelpers.hideSurface(transaction, surface);
        // Showing queues true and hiding queues false, both on the same surface and in call order.
        assertEquals(List.of("true:true", "true:false"), queued);
    }
}
