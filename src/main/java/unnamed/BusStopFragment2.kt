/*
 * Hosts a toolbar with a map/list toggle and shows the routes in a child fragment chosen by the
 * current mode. Mode and routes come from the arguments. initViews wires the toolbar and toggle.
 * observeState draws the first content and mirrors the view model's progress as a loading
 * indicator. Each toggle flip replaces the child fragment.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.talleza.app.R

class BusStopContainerFragment : BaseLoadingFragment(R.layout.fragment_bus_stops_container) {
    private var toggleButton: AppCompatToggleButton? = null

    //false = list, true = map
    private var mapMode: Boolean = false
    private val viewModel: RouteViewModel by viewModel()
    private var routes = arrayListOf<RouteModel>()
    @JvmField
    var direction: Direction = Direction.MAIN
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // These are parsed as soon as arguments are assigned, not in onCreate. Missing arguments
        // give list mode and an empty route list.
        mapMode = args?.getBoolean("is_map") ?: false
        routes = args?.getParcelableArrayList("route_list") ?: arrayListOf()
    }

    override fun initViews(view: View) {
        with(view.findViewById<Toolbar>(R.id.toolbar)) {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setTitle(if (mapMode) R.string.map else R.string.list)
            setTitleTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
            inflateMenu(R.menu.menu_bus_stop)
            toggleButton = menu.findItem(R.id.app_bar_switch).actionView
                ?.findViewById<AppCompatToggleButton>(R.id.tbBusStop)
            // The checked state is set before the listener is attached, so this initial value does
            // not fire it. The listener ignores the checked value and just flips mapMode, relying
            // on the two staying in step.
            toggleButton?.isChecked = mapMode
            toggleButton?.setOnCheckedChangeListener { _, _ ->
                mapMode = !mapMode
                showRouteContent(mapMode)
            }
            setNavigationOnClickListener { activity?.onBackPressed() }
        }
    }

    override fun observeState() {
        showRouteContent(mapMode)
        viewModel.progress.observe(viewLifecycleOwner) { if (it) showLoading() else dismissLoading() }
    }

    private fun showRouteContent(isMap: Boolean) {
        // With two or more routes, list mode shows BusStopListFragment for all of them; otherwise
        // list mode shows one BusStopFragment for the first route. Map mode uses the same map
        // fragment either way.
        if (routes.size > 1) {
            if (isMap) replaceFragment(R.id.contianerBusStop, BusStopMapFragment().apply {
                arguments = Bundle().apply { putParcelableArrayList("route_number_list", routes) }
            }, "ROUTE_MAP_CONTAINER")
            else replaceFragment(R.id.contianerBusStop, BusStopListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("route_list", routes)
                    putString("reversed", direction.name)
                }
            }, "ROUTE_LIST_CONTAINER")
        } else {
            if (isMap) replaceFragment(R.id.contianerBusStop, BusStopMapFragment().apply {
                arguments = Bundle().apply { putParcelableArrayList("route_number_list", routes) }
            }, "ROUTE_MAP_CONTAINER")
            else {
                val colors = resources.getStringArray(R.array.colorRoutesArray)
                // In list mode with no routes, no list fragment is shown.
                val routeNumber = routes.firstOrNull()?.id ?: return
                // The single route always gets the first colour entry, parsed to an int. For a
                // route with id 7, the child gets route_number 7 and single set to true.
                val color = Color.parseColor(colors[0])
                replaceFragment(R.id.contianerBusStop, BusStopFragment().apply {
                    arguments = Bundle().apply {
                        putInt("route_number", routeNumber)
                        putInt("color", color)
                        putString("reversed", direction.name)
                        putBoolean("single", true)
                    }
                }, "ROUTE_LIST_CONTAINER")
            }
        }
    }
}
