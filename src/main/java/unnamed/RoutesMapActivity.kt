package unnamed

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * The map of a trip on its own screen. ROUTE_DATA carries the trip (UiState of RouteTrip) and
 * MAIN_ROUTE whether its main direction is shown.
 */
class RoutesMapActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, BusStopMapFragment().apply { arguments = intent.extras }, "ROUTE_MAP")
                .commit()
        }
    }

    companion object {
        const val ROUTE_DATA = "route_data"
        const val MAIN_ROUTE = "main_route"
    }
}
