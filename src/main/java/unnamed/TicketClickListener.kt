package unnamed

/**
 * Taps on a ride of the ride list: kind 1 opens the ride's detail screen.
 */
class TicketClickListener(private val target: Any, private val kind: Int) {
    fun invoke(ride: RideModel) {
        when (kind) {
            1 -> ClickRouter(target, 18).invoke(ride)
        }
    }
}
