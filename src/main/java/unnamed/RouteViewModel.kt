package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.Serializable

/** A trip along a route, from one stop to another. */
data class RouteTrip(val startStop: Stop, val endStop: Stop) : Serializable

/**
 * Shared by the route screens of the activity: the direction shown (the button flips main and
 * reverse), the trip being shown, and whether something loads.
 */
class RouteViewModel : BaseViewModel() {

    val directionLiveData = MutableLiveData<Direction>()
    val route = LiveState<UiState<RouteTrip?>>()
    /** The direction the map shows. */
    @JvmField
    val mapTypeState = LiveState<Direction>()

    private val mutableProgress = LiveState<Boolean>()
    val progress: LiveData<Boolean> = mutableProgress

    fun onSwitchDirectionAction() {
        directionLiveData.value =
            if (directionLiveData.value == Direction.REVERSE) Direction.MAIN else Direction.REVERSE
    }
}
