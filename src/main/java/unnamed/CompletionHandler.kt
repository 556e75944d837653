package unnamed

/**
 * Called once when the work it is attached to is cancelled; [onCancellation] gets the cause,
 * or null.
 */
abstract class CompletionHandler {
    abstract fun onCancellation(e: Throwable?)
}
