/*
 * Creates a Typeface by reflectively calling a static Typeface factory. The factory takes a
 * one-element font-family array, a fallback family name and two ints. findCreateMethod locates
 * that method and makes it accessible; createTypeface wraps one family into an array of
 * fontFamilyClass and invokes the inherited createMethod.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceCreator extends TypefaceFactory {

    @Override
    public final Typeface createTypeface(Object family) {
        try {
            Object familyArray = Array.newInstance(this.fontFamilyClass, 1);
            Array.set(familyArray, 0, family);
            // The receiver is null because the method is static. The defaults are "sans-serif" and
            // -1 for both ints. Access and invocation failures are wrapped in RuntimeException.
            return (Typeface) createMethod.invoke((Object) null, new Object[]{familyArray, "sans-serif", -1, -1});
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method findCreateMethod(Class fontFamilyClass) throws NoSuchMethodException {
        // The array parameter type is obtained from a one-element array instance, since the
        // element class is known only at runtime.
        Method m = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", new Class[]{Array.newInstance(fontFamilyClass, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE});
        m.setAccessible(true);
        return m;
    }
}
