/*
 * Robolectric tests for EmojiSpan, using repos built by EmojiTestData.repo. One test covers
 * sizing: the glyph's metadata width is scaled by the ratio of the paint's font height to the
 * glyph's height. The other covers drawing: the glyph's characters are drawn in the repo's
 * typeface, and the paint's own typeface is restored afterwards. The drawing test sets the shared
 * EmojiSupport.instance, and reset() clears it after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiSpanTest {
    @After
    public void reset() {
        // Clears the shared static set in the drawing test, so later tests start without an
        // EmojiSupport.
        EmojiSupport.instance = null;
    }

    @Test
    public void sizeIsGlyphWidthScaledToFontHeight() {
        Paint paint = new Paint();
        // The font's metrics here are top -32, ascent -28, descent 7, bottom 9: height 35.
        Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
        // The glyph's metadata width is 80 and its height is 70; it has no glyph characters and
        // sits at index 0.
        EmojiSpan span = new EmojiSpan(new EmojiGlyph(EmojiTestData.repo(1, 80, 70, "", Typeface.DEFAULT), 0));
        // The font height of 35 divided by the glyph height of 70 gives the scale 0.5, and the
        // width 80 times 0.5 gives the returned size 40.
        assertEquals(40, span.getSize(paint, "x", 0, 1, fm));
        assertEquals(0.5f, span.scale, 0f);
        // The metrics object comes back holding the paint's own font metrics, not values derived
        // from the glyph.
        assertEquals(-28, fm.ascent);
        assertEquals(7, fm.descent);
        assertEquals(-32, fm.top);
        assertEquals(9, fm.bottom);
    }

    @Test
    public void drawsGlyphCharsInEmojiTypefaceAndRestoresPaint() {
        EmojiSupport.instance = new EmojiSupport(new EmojiProcessor(null));
        MetadataRepo repo = EmojiTestData.repo(1, 1, 1, "ABCD", Typeface.MONOSPACE);
        Paint paint = new Paint();
        paint.setTypeface(Typeface.SERIF);
        StringBuilder drawn = new StringBuilder();
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint p) {
                // Records the drawn text, whether the paint carried the repo's typeface at that
                // moment, and the x and y coordinates.
                drawn.append(new String(text, index, count)).append(p.getTypeface() == Typeface.MONOSPACE).append(x).append(y);
            }
        };
        // Glyph index 1 over the characters ABCD draws "CD", two characters starting at offset 2,
        // at x 3 on the baseline y 20.
        new EmojiSpan(new EmojiGlyph(repo, 1)).draw(canvas, "x", 0, 1, 3f, 0, 20, 30, paint);
        assertEquals("CDtrue3.020.0", drawn.toString());
        // The caller's paint gets its original typeface back after drawing.
        assertSame(Typeface.SERIF, paint.getTypeface());
    }
}
