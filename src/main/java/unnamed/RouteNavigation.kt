package unnamed

import com.talleza.app.main.MainActivity

/** Shows the route list itself: picking routes for their stops ends. */
fun MainActivity.showRouteList() {
    val fragment = routeListFragment() ?: return
    fragment.adapter.selectionMode = false
    fragment.adapter.notifyDataSetChanged()
}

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

/** The route list: the menu's routes tab. */
private fun MainActivity.routeListFragment(): RouteListFragment? =
    supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<RouteListFragment>().firstOrNull()
