/*
 * Static wrappers around Android graphics calls. They create surface transactions, GPU-usable
 * ImageReaders and window insets builders, and toggle surface visibility inside a transaction.
 * Visibility changes are only recorded in the transaction passed in and take effect when the
 * caller applies it.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.view.SurfaceControl;
import android.view.WindowInsets;

public abstract class GraphicsHelpers {
    public static SurfaceControl.Transaction createTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static ImageReader createImageReader(int width, int height) {
        // image can be accessed by gpu to draw content
        long usage = HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT;
        // At most 3 images can be acquired at once; acquiring another before closing one fails.
        return ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 3, usage);
    }

    public static ImageReader createPrivateImageReader(int width, int height) {
        // image can be accessed by gpu to read content
        long usage = HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE;
        // PRIVATE format leaves the buffer layout to the device, so pixels cannot be read on the
        // CPU. Up to 7 images can be held at once.
        return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 7, usage);
    }

    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void showSurface(SurfaceControl.Transaction transaction, SurfaceControl control) {
        // always show surface
        transaction.setVisibility(control, true);
    }

    public static void hideSurface(SurfaceControl.Transaction transaction, SurfaceControl control) {
        transaction.setVisibility(control, false);
    }

}
