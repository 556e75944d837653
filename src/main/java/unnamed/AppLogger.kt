package unnamed

/**
 * The app log under another name; it writes to the same channel as [Logger].
 */
object AppLogger {
    fun tag(tag: String) {
        Logger.tag(tag)
    }

    fun log(message: String?) {
        Logger.log(message)
    }

    fun log(message: String?, tag: String) {
        Logger.log(message, tag)
    }

    /** A destination of the log; NoOpLogTree discards everything. */
    abstract class Tree {
        abstract fun log(priority: Int, message: String)
    }
}
