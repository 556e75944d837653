package unnamed

import unnamed.BackEvent as tf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Callback for handling back events.
 */
abstract class BackPressHandler {

    /**
     * Copy-on-write, so the list can be iterated while entries are added or removed without
     * ConcurrentModificationException.
     */
    val callbacks: CopyOnWriteArrayList<kq> = CopyOnWriteArrayList()

    /**
     * Flag to determine if the callback should handle back presses.
     */
    var isEnabled = false

    /**
     * Callback for handling the back pressed event.
     */
    abstract fun handleOnBackPressed()

    /**
     * Callback for handling the start back event.
     */
    open fun onBackStarted(backEvent: tf) { }

    /**
     * Callback for handling the back progressed event.
     */
    open fun onBackProgressed(backEvent: tf) { }

    /**
     * Callback for handling the back cancelled event.
     */
    open fun onBackCancelled() { }

    /**
     * Null until assigned, so callers must check it before invoking.
     */
    var dispatcher: (() -> Unit)? = null

}
