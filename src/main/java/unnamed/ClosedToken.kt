package unnamed

/**
 * The state of something that ended with [cause]; [handled] tells whether the exception was
 * already dealt with.
 */
open class ClosedToken(@JvmField val cause: Throwable, @JvmField val handled: Boolean = false) {
    override fun toString(): String = "${javaClass.simpleName}[$cause]"
}
