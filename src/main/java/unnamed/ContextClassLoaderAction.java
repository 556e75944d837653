/*
 * Returns the current thread's context class loader, which may be null.
 */
package unnamed;

import java.security.PrivilegedAction;

public final class ContextClassLoaderAction implements PrivilegedAction
{
    @Override
    public final Object run() {
        return Thread.currentThread().getContextClassLoader();
    }
}
