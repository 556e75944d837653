package unnamed

import com.talleza.app.main.MainActivity

/** Opens the route list. */
fun MainActivity.showRouteList() =
    FragmentNavigator.replaceFragment(this, RouteListFragment(), "ROUTE_LIST", SlideDirection.NONE)

/** Opens the stop lists of the routes selected on the route list. */
fun MainActivity.showBusStopList() {
    routeListFragment()?.showRouteList(false, null)
}

/** Opens the map of the routes selected on the route list. */
fun MainActivity.showBusMap() {
    routeListFragment()?.showRouteList(true, null)
}

private fun MainActivity.routeListFragment(): RouteListFragment? =
    supportFragmentManager.fragments.filterIsInstance<RouteListFragment>().firstOrNull()
