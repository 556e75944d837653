/*
 * Sends each lifecycle event to all handlers in two passes, first with false and then with true,
 * and both passes share one ErrorDispatchTask.
 */
package unnamed

class CompositeSessionCallback(
    private val handlers: Array<ResultCallback2>
) : SessionCallback {
    override fun onSessionEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        val task = ErrorDispatchTask(8)
        val callbacks = handlers
        for (handler in callbacks) {
            handler.onResult(event, false, task)
        }
        for (handler in callbacks) {
            handler.onResult(event, true, task)
        }
    }
}
