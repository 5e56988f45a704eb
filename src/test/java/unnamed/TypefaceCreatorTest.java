/*
 * Checks under Robolectric that TypefaceCreator resolves the FontFamily class and builds a
 * Typeface of NORMAL style from a new, empty FontFamily.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.FontFamily;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypefaceCreatorTest {
    @Test
    public void createsTypefaceFromFamilyThroughReflectedCreator() {
        TypefaceCreator creator = new TypefaceCreator();
        // The creator keeps the resolved FontFamily class in a field.
        assertEquals(FontFamily.class, creator.fontFamilyClass);
        Typeface typeface = creator.createTypeface(new FontFamily());
        assertNotNull(typeface);
        assertEquals(Typeface.NORMAL, typeface.getStyle());
    }
}
