/*
 * Feeds a value or a failure into the inherited completion state. Each entry point retries
 * tryComplete on the current state while it returns RETRY, and returns false only when the state
 * was already complete.
 */
package unnamed

class BufferedSendChannel<T>(
    active: Boolean
) : CompletionBase(active), ResultHandler<T> {

    override fun accept(value: T): Boolean {
        var result: Any?
        // Repeat while the completion attempt asks for a retry
        do {
            result = tryComplete(currentState(), value)
            if (result === Utils.ALREADY_COMPLETE) {
                return false
            }
        } while (result !== Utils.COMPLETING && result === Utils.RETRY)
        return true
    }

    override fun handleError(e: Throwable): Boolean {
        // The failure is wrapped in a ClosedToken so that it goes through the same tryComplete
        // loop as a value.
        val token = ClosedToken(e, false)
        var result: Any?
        do {
            result = tryComplete(currentState(), token)
            if (result === Utils.ALREADY_COMPLETE) {
                return false
            }
        } while (result !== Utils.COMPLETING && result === Utils.RETRY)
        return true
    }
}
