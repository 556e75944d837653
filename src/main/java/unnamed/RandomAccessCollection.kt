package unnamed

/**
 * Platform helpers; [addSuppressed] records [exception] as suppressed by [cause].
 */
open class RandomAccessCollection {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
