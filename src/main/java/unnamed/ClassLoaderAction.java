package unnamed;

import java.security.PrivilegedAction;

/**
 * Fetches a class's class loader inside a PrivilegedAction, so the lookup can run through
 * AccessController.doPrivileged.
 */
public final class ClassLoaderAction implements PrivilegedAction {
    public final Class clazz;

    public ClassLoaderAction(Class cls) {
        this.clazz = cls;
    }

    @Override
    public final Object run() {
        // Returns null for classes loaded by the bootstrap loader.
        return this.clazz.getClassLoader();
    }
}
