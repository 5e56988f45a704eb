package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * An image print request from the Dart side: the encoded image and the print width in dots (null
 * for the default).
 */
public final class ImageRequest {
    public final byte[] data;
    public final Long width;

    public ImageRequest(byte[] data, Long width) {
        this.data = data;
        this.width = width;
    }

    /**
     * The width may arrive as an Integer when it is small.
     */
    public static ImageRequest fromList(List<Object> fields) {
        Object width = fields.get(1);
        return new ImageRequest((byte[]) fields.get(0), width == null ? null : ((Number) width).longValue());
    }

    public List<Object> toList() {
        return Arrays.asList(data, width);
    }
}
