package unnamed

/**
 * Sends the start of a back gesture to at most one callback.
 */
class BackPressHandler(private val owner: OnBackPressedDispatcher) : (BackEvent) -> Unit {
    override fun invoke(backEvent: BackEvent) {
        // Use the in-progress callback if one is set; otherwise take the top-most enabled callback.
        (owner.inProgressCallback ?: owner.callbacks.lastOrNull { it.isEnabled })
            ?.onBackStarted(backEvent)
    }
}
