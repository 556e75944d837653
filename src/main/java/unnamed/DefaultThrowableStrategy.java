/*
 * Empty ThrowableStrategy implementation, held as the shared DEFAULT instance.
 */
package unnamed;

public final class DefaultThrowableStrategy implements WrappedExecutorService.ThrowableStrategy {
}
