package unnamed

/**
 * A value that is acted on once: handle and getContentIfNotHandled give it out the first time only,
 * so a LiveData redelivering it (after a configuration change) does not act twice.
 */
class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? =
        if (handled) null else content.also { handled = true }

    fun handle(block: (T) -> kotlin.Unit) {
        getContentIfNotHandled()?.let(block)
    }
}
