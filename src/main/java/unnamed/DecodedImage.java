package unnamed;

/** An image the engine decodes through the platform decoder, known to the engine by its id. */
public class DecodedImage {
    public final long textureId;

    public DecodedImage(long textureId) {
        this.textureId = textureId;
    }
}
