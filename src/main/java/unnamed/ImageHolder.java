package unnamed;

/** Holds the image a decode is for: a {@link DecodedImage}, or null when there is none. */
public class ImageHolder {
    public Object target;

    public ImageHolder(Object target) {
        this.target = target;
    }
}
