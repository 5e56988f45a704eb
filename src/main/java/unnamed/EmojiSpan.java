/*
 * Replaces a run of text with one emoji glyph. getSize scales the glyph's stored width by the
 * ratio of the paint's font height to the glyph's stored height, and reports the paint's own line
 * metrics. draw renders the glyph's two chars in the substitution typeface.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class EmojiSpan extends ReplacementSpan {

    public final EmojiGlyph metadata;
    public float scale;
    public final Paint.FontMetricsInt fontMetrics;

    public EmojiSpan(EmojiGlyph metadata) {
        this.fontMetrics = new Paint.FontMetricsInt();
        this.scale = 1.0F;
        Checks.checkNotNull(metadata, "metadata cannot be null");
        this.metadata = metadata;
    }

    @Override
    public final void draw(Canvas c, CharSequence text, int start, int end, float rx, int top, int y, int bottom, Paint paint) {
        EmojiSupport.get();
        EmojiGlyph emoji = this.metadata;
        MetadataRepo substitution = emoji.substitution;
        int emojiCodepoint = emoji.index;
        Typeface emojiTypeface = (Typeface) substitution.typeface;
        Typeface previousTypeface = paint.getTypeface();
        paint.setTypeface(emojiTypeface);
        // Glyphs are stored as two chars each in glyphChars, so index 5 draws chars 10 and 11.
        int idx = emojiCodepoint * 2;
        c.drawText((char[]) substitution.glyphChars, idx, 2, rx, (float) y, paint);
        // The caller's typeface is restored, so later text drawn with the same Paint is
        // unaffected.
        paint.setTypeface(previousTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(this.fontMetrics);

        // Example: an ascent of -40 and a descent of 10 give a font height of 50. A stored height
        // of 100 then makes scale 0.5, and a stored width of 120 yields 60.
        float fontHeight = (float) Math.abs(this.fontMetrics.descent - this.fontMetrics.ascent) * 1.0F;
        // field 14 of the glyph table holds its height, field 12 its width
        FlatTable heightTable = this.metadata.table();
        int heightOffset = heightTable.offsetOf(14);
        this.scale = fontHeight / (heightOffset != 0 ? ((ByteBuffer) heightTable.buffer).getShort(heightOffset + heightTable.position) : (short) 0);
        FlatTable heightCheckTable = this.metadata.table();
        int heightCheckOffset = heightCheckTable.offsetOf(14);
        if (heightCheckOffset != 0) {
            ((ByteBuffer) heightCheckTable.buffer).getShort(heightCheckOffset + heightCheckTable.position);
        }
        FlatTable widthTable = this.metadata.table();
        int widthOffset = widthTable.offsetOf(12);
        short emojiWidth = (short) (int) ((widthOffset != 0 ? ((ByteBuffer) widthTable.buffer).getShort(widthOffset + widthTable.position) : (short) 0) * this.scale);
        // The line keeps the paint's own metrics, so the emoji does not alter line spacing.
        if (fm != null) {
            fm.ascent = this.fontMetrics.ascent;
            fm.descent = this.fontMetrics.descent;
            fm.top = this.fontMetrics.top;
            fm.bottom = this.fontMetrics.bottom;
        }
        return emojiWidth;
    }
}
