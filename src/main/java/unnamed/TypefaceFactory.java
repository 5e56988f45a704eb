package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Method;

/**
 * Makes typefaces from font families through a static creator of Typeface found by reflection.
 * When the platform lacks the font family class or the creator, both fields stay null.
 */
public abstract class TypefaceFactory {
    public final Class fontFamilyClass;
    public final Method createMethod;

    public TypefaceFactory() {
        Class familyClass;
        Method method;
        try {
            familyClass = Class.forName("android.graphics.FontFamily");
            method = findCreateMethod(familyClass);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            familyClass = null;
            method = null;
        }
        this.fontFamilyClass = familyClass;
        this.createMethod = method;
    }

    public abstract Typeface createTypeface(Object family);

    public abstract Method findCreateMethod(Class fontFamilyClass) throws NoSuchMethodException;
}
