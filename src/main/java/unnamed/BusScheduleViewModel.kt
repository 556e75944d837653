package unnamed

/** Whether a stop's arrival times are being loaded on the map screen. */
class BusScheduleViewModel : BaseViewModel() {
    val isLoading = LiveState<Boolean>()
}
