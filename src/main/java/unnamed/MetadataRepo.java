package unnamed;

import android.graphics.Typeface;

/**
 * The loaded emoji font: its typeface, its metadata list, and the chars of each glyph (two per
 * glyph, in metadata list order).
 */
public class MetadataRepo {
    public final Typeface typeface;
    public final MetadataList metadataList;
    public final char[] glyphChars;

    public MetadataRepo(Typeface typeface, MetadataList metadataList, char[] glyphChars) {
        this.typeface = typeface;
        this.metadataList = metadataList;
        this.glyphChars = glyphChars;
    }
}
