package unnamed

/**
 * A PIN operation the user aborted. Extends Throwable directly, like ProcessingException and
 * OperationException.
 */
class AbortException : Throwable()
