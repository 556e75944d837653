/*
 * Builds a Typeface from a single font family by reflectively calling Typeface's
 * createFromFamiliesWithDefault. The first method resolves that method, and the second invokes it.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveTypefaceFactory extends TypefaceFactory
{
    @Override
    public final Method getCreateFromFamiliesMethod(Class<?> cls) throws NoSuchMethodException {
        // The first parameter type is the array class of cls, obtained from a one-element array,
        // since getDeclaredMethod needs the exact array type.
        Class[] parameterTypes = {Array.newInstance(cls, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE};
        Method m = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", parameterTypes);
        m.setAccessible(true);
        return m;
    }

    @Override
    public final Typeface createTypeface(Object obj) {
        try {
            Object families = Array.newInstance(fontFamilyClass, 1);
            Array.set(families, 0, obj);
            // The method is static, so the receiver is null; the family goes in a one-element
            // array, with "sans-serif" and -1 for both int arguments.
            return (Typeface) createFromFamiliesMethod.invoke(null, families, "sans-serif", -1, -1);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e2) {
            throw new RuntimeException(e2);
        }
    }
}
