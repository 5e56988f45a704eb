/*
 * Robolectric tests for ImageHeaderListener used as an ImageDecoder header callback. It sets the
 * software allocator. When its holder has a DecodedImage, it also reports that image's value,
 * followed by the decoded width and height, to FlutterJNI.lastImageHeader. decode() runs the
 * listener inside the decode callback and returns the allocator it left on the decoder.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.ImageDecoder;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderListenerTest {
    // A 3x2 RGB PNG.
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR4nGP4z8AAQQxwFgBB0gX7h/C5SAAAAABJRU5ErkJggg==");

    private static int decode(ImageHeaderListener listener) throws Exception {
        // Starts at -1, which is not an allocator constant, so a callback that never ran cannot
        // pass as software.
        int[] allocator = {-1};
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(PNG)), (decoder, info, source) -> {
            listener.onHeaderDecoded(decoder, info, source);
            allocator[0] = decoder.getAllocator();
        });
        return allocator[0];
    }

    @Test
    public void reportsSizeOfTargetAndDecodesInSoftware() throws Exception {
        // Cleared first so the assertion sees only what this decode wrote.
        FlutterJNI.lastImageHeader = null;
        assertEquals(ImageDecoder.ALLOCATOR_SOFTWARE, decode(new ImageHeaderListener(new ImageHolder(new DecodedImage(42)))));
        // 42 comes from the DecodedImage, and 3 and 2 are the image size read from the header.
        assertArrayEquals(new long[]{42, 3, 2}, FlutterJNI.lastImageHeader);
    }

    @Test
    public void withoutTargetOnlyDecoderIsSet() throws Exception {
        FlutterJNI.lastImageHeader = null;
        assertEquals(ImageDecoder.ALLOCATOR_SOFTWARE, decode(new ImageHeaderListener(new ImageHolder(null))));
        // With no target image, nothing is reported.
        assertNull(FlutterJNI.lastImageHeader);
    }
}
