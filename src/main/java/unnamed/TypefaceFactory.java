package unnamed;

import android.graphics.Typeface;
import java.lang.reflect.Method;

/**
 * Creates typefaces from font families through the platform's hidden API, found by reflection.
 * Both fields are null when the platform does not have it.
 */
public abstract class TypefaceFactory {
    public final Class<?> fontFamilyClass;
    public final Method createFromFamiliesMethod;

    public TypefaceFactory() {
        Class<?> familyClass;
        Method method;
        try {
            familyClass = Class.forName("android.graphics.FontFamily");
            method = getCreateFromFamiliesMethod(familyClass);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            familyClass = null;
            method = null;
        }
        this.fontFamilyClass = familyClass;
        this.createFromFamiliesMethod = method;
    }

    public abstract Method getCreateFromFamiliesMethod(Class<?> cls) throws NoSuchMethodException;

    public abstract Typeface createTypeface(Object family);
}
