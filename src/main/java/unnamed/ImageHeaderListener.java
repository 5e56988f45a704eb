/*
 * Configures an ImageDecoder once an image header has been read. It forces sRGB output and a
 * software allocator, then reports the image's width and height to the Flutter engine for the
 * texture held in holder.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Size;

import io.flutter.embedding.engine.FlutterJNI;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final ImageHolder holder;

    public ImageHeaderListener(ImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        ImageHolder holder = this.holder;
        decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        AndroidHelpers.setSoftwareAllocator(decoder);
        // target may be null; the decoder is still configured then, but no size is reported to the
        // engine.
        DecodedImage provider = (DecodedImage) holder.target;
        if (provider != null) {
            Size size = info.getSize();
            int width = size.getWidth();
            int height = size.getHeight();
            FlutterJNI.nativeImageHeaderCallback(provider.textureId, width, height);
        }
    }

}
