package unnamed

/**
 * Dispatches back gestures to the last enabled of its [callbacks]; [selected] is the callback the
 * gesture in progress goes to.
 */
class BackNavigationDispatcher {
    @JvmField
    val callbacks = ArrayList<BackPressHandler>()

    @JvmField
    var selected: BackPressHandler? = null
}
