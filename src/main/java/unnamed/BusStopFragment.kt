/*
 * Fragment listing a route's bus stops and highlighting the chosen route's start and end stops.
 * setArguments fills route number, color, direction and the single flag from a bundle, and
 * loadStops hands them to the shared BusStopViewModel. The stops observer drives the adapter's
 * loading state and list, while the route observer updates highlights. Pull-to-refresh and the
 * first load share loadStops, differing only in the loading flag.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talleza.app.R
import com.talleza.app.feature.bus_stop.list.BusStopListAdapter
import de.hdodenhof.circleimageview.CircleImageView

class BusStopFragment : BaseLoadingFragment(R.layout.fragment_bus_stop) {

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var rvBusStops: RecyclerView
    lateinit var fabRoute: CircleImageView

    /**
     * Shared view models, so other fragments reading them see the same stops and route.
     */
    private val busStopViewModel by sharedViewModel<BusStopViewModel>()
    private val routeViewModel by sharedViewModel<RouteViewModel>()
    var routeNumber: Int? = null
    var single = false

    var colorRes = R.color.colorGray
    /**
     * colorRes is read only on first access, so later changes to colorRes do not reach the
     * adapter.
     */
    val adapter: BusStopListAdapter by lazy { BusStopListAdapter(colorRes) }
    var movementDirection = Direction.MAIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun initViews(view: View) {
        swipeRefreshLayout = view.findViewById(R.id.srlBusStops)
        swipeRefreshLayout.setOnRefreshListener {
            // A manual refresh asks for the loading indicator; the first load in observeState does
            // not.
            loadStops(true)
        }
        rvBusStops = view.findViewById(R.id.rvBusStops)
        rvBusStops.setupRecycler()
        rvBusStops.adapter = adapter
        fabRoute = view.findViewById(R.id.fabRoute)
        // The route button is only shown when a single direction is displayed
        fabRoute.isVisible = single
        fabRoute.setOnClickListener {
            // Does nothing until the route LiveData holds a value.
            routeViewModel.route.value?.let { route ->
                openActivity(RoutesMapActivity::class.java) {
                    putExtra(RoutesMapActivity.ROUTE_DATA, route)
                    // Falls back to the main route when the flag has no value yet.
                    putExtra(RoutesMapActivity.MAIN_ROUTE, busStopViewModel.isMainRouteLiveData.value ?: true)
                }
            }
        }
    }

    override fun observeState() {
        loadStops(false)

        busStopViewModel.stops.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is UiState.Loading -> {
                    adapter.setLoading(true)
                }
                is UiState.Success -> {
                    adapter.setLoading(false)
                    adapter.setList(result.data)
                }
                is UiState.Error -> {
                    adapter.setLoading(false)
                }
            }
        })

        busStopViewModel.uiEvents.observe(viewLifecycleOwner, Observer { EventDispatcher2(this, 0).invoke(it) })

        routeViewModel.route.observe(viewLifecycleOwner, Observer { result ->
            if (result is UiState.Success) {
                if (result.data != null) {
                    adapter.highlightStops(
                        result.data.startStop.id,
                        result.data.endStop.id,
                        if (colorRes == R.color.colorGray) ContextCompat.getColor(rvBusStops.context, colorRes) else colorRes
                    )
                } else {
                    // A successful result with no route clears every highlight.
                    adapter.highlightStops(null, null, null)
                }
            }
        })
    }

    override fun setArguments(savedInstanceState: Bundle?) {
        super.setArguments(savedInstanceState)
        if (savedInstanceState != null) {
            // getInt returns 0 for a missing key, so routeNumber becomes 0 rather than staying
            // null.
            routeNumber = savedInstanceState.getInt("route_number")
            colorRes = savedInstanceState.getInt("color")
            // Throws if "reversed" is missing or is not a Direction name.
            movementDirection = Direction.valueOf(requireNotNull(savedInstanceState.getString("reversed")))
            // ALL is not kept as a direction for this list; it falls back to MAIN.
            if (movementDirection == Direction.ALL) {
                movementDirection = Direction.MAIN
            }
            single = savedInstanceState.getBoolean("single", false)
        }
    }

    fun loadStops(needLoading: Boolean) {
        // With no route number, nothing is loaded and the list stays as it is.
        routeNumber?.let { number ->
            busStopViewModel.loadStops(number, needLoading, movementDirection)
        }
    }
}
