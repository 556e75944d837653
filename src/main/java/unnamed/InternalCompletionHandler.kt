/*
 * Wraps a plain lambda as a completion handler that passes the cause straight to it. toString
 * shows the lambda's class name and this wrapper's hexAddress.
 */
package unnamed

interface InternalCompletionHandler {
    fun invoke(cause: Throwable)

    class UserSupplied(val handler: (Throwable) -> Unit) : InternalCompletionHandler {
        override fun invoke(cause: Throwable) {
            handler(cause)
        }

        override fun toString() = "InternalCompletionHandler.UserSupplied[" +
                "${handler.javaClass.simpleName}@${FragmentInjector.hexAddress(this)}]"

    }
}
