/*
 * Defines a cancellation callback that can also be disposed; UserSupplied wraps a lambda and
 * passes the cause, which may be null, to it unchanged.
 */
package unnamed

public interface CancelHandler : DisposableHandle {
    fun onCancel(cause: Throwable?)
    
    public class UserSupplied(
        @JvmField public val handler: (Throwable?) -> Unit
    ) : CancelHandler {
        override fun onCancel(cause: Throwable?) {
            this.handler.invoke(cause)
        }
        
        override fun toString(): String {
            return "CancelHandler.UserSupplied[" + this.handler.javaClass.simpleName + '@' + FragmentInjector.hexAddress(this@UserSupplied) + ']'
        }
    }
}
