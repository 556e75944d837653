/*
 * Loads the JVM's sun.misc.Unsafe instance once, during class initialization, by reading its
 * private static theUnsafe field reflectively.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class UnsafeHolder {

    public static final Unsafe unsafe = load();

    private static Unsafe load() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A reflective failure becomes an IllegalStateException, which makes class
            // initialization fail instead of leaving unsafe null.
            throw new IllegalStateException(e);
        }
    }
}
