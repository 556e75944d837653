package unnamed

/**
 * One-off messages of the ride detail screen.
 */
sealed class RouteEvent {
    data class ShowSnackbar(val message: String) : RouteEvent()
}
