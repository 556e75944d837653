package unnamed

import javax.inject.Inject

/**
 * Tells the registered [listener] that the session has ended.
 */
class LogoutHandler @Inject constructor() {
    @Volatile
    var listener: (() -> kotlin.Unit)? = null

    fun logout() {
        listener?.invoke()
    }
}
