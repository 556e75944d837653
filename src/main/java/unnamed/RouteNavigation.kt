package unnamed

import com.talleza.app.main.MainActivity

/** Opens the route list. */
fun MainActivity.showRouteList() =
    FragmentNavigator.replaceFragment(this, RouteListFragment(), "ROUTE_LIST", SlideDirection.NONE)

/**
 * Opens the stop lists of the routes selected on the route list; with none selected yet, the route
 * list turns to picking routes.
 */
fun MainActivity.showBusStopList() {
    val fragment = routeListFragment() ?: return
    if (fragment.numbersAdapter.items.isEmpty()) {
        fragment.adapter.selectionMode = true
        fragment.adapter.notifyDataSetChanged()
    } else {
        fragment.showRouteList(false, null)
    }
}

/** Opens the map of the routes selected on the route list. */
fun MainActivity.showBusMap() {
    routeListFragment()?.showRouteList(true, null)
}

private fun MainActivity.routeListFragment(): RouteListFragment? =
    supportFragmentManager.fragments.filterIsInstance<RouteListFragment>().firstOrNull()
