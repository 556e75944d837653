/*
 * Clears the owner's current back callback, then cancels it or, if none, the last enabled one.
 */
package unnamed

internal class ActiveDisposer(private val owner: BackDispatcher) : () -> Unit {
    override fun invoke() {
        val callback = owner.currentCallback ?: owner.callbacks.findLast { it.isEnabled }
        owner.currentCallback = null
        callback?.onBackCancelled()
    }
}
