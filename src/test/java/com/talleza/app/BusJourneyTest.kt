/*
 * Robolectric tests of the bus-route screens. Each test starts from a new account at the menu and
 * runs against the shared test server's route endpoints and its bus feed. Expected values are not
 * written into the tests: routeLines, schedule and busesOf read them from the same server, so each
 * screen is checked against what the server reports. Two tests change shared server state, namely
 * the bus clock and whether the route server is up. Both restore it in finally, so later tests
 * start from the same state. ReviewStore replaces ReviewManagerFactory.create so that review
 * requests can be counted.
 */
package com.talleza.app

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.talleza.app.main.MainActivity
import java.net.URL
import java.time.Duration
import java.time.Instant
import kotlin.math.ceil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import unnamed.BusStopContainerFragment
import unnamed.BusStopListFragment
import unnamed.BusStopMapFragment
import unnamed.MapMarkerTag
import unnamed.RouteListFragment

/**
 * Jobs 23 and 24 from the menu's routes tab against the REST stand-in's route server and the
 * bus-position socket stand-in: the routes (kept in Room, found by number, picked together on the
 * sliding panel), a route's stops, the map with its stops and live buses, a stop's arrival times,
 * the location permission, and the review asked for once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReviewStore::class])
class BusJourneyTest : AppJourney() {
    /**
     * The bus feed whose clock the tests set; each test that sets it puts null back afterwards.
     */
    private val buses = StandInServer.buses

    @Test
    fun routesFromTheServerFoundByNumberWithTheReviewAskedOnce() {
        val activity = newUserAtMenu("+77011200001")
        // asked lives in a companion object and so survives between tests in the process. It is
        // zeroed here so only this test's requests are counted.
        ReviewStore.asked = 0
        val routes = activity.routesTab()
        // Route titles in the order the list shows them, as start and end stops.
        assertEquals(listOf("Central square ⇄ Market", "Railway station ⇄ Central square"), routes.requireView().texts(R.id.tvStartAndStop))
        // Each row's bus count comes from the server's buses at check time, so the expected text
        // follows whatever the server reports.
        assertEquals(listOf(12L, 37L).map { "Buses on route: ${busesOf(it).size}" }, routes.requireView().texts(R.id.tvBusCount))

        // The search view must be opened before its text field can be typed into.
        routes.click(R.id.search_button)
        routes.type(R.id.search_src_text, "37")
        waitFor("route 37 alone") { routes.numbers() == listOf("37") }

        // The first visit to the routes tab asks for a review once. Leaving for another tab and
        // coming back must not ask again.
        assertEquals(1, ReviewStore.asked)
        activity.openTab(R.id.mainPage)
        activity.routesTab()
        assertEquals(1, ReviewStore.asked)
    }

    @Test
    fun aRoutesStopsThenItsMapWithLiveBusesArrivalTimesAndMyPosition() {
        val morning = Instant.parse("2026-01-05T08:00:00Z")
        // A fixed bus clock makes bus positions and arrival times repeatable. The finally block
        // resets it so other tests see the feed as before.
        buses.setBusTime(morning)
        try {
            val activity = newUserAtMenu("+77011200002")
            activity.routesTab().tapRoute("12")
            val container = activity.waitForScreen<BusStopContainerFragment>()
            waitFor("the stops of route 12") { container.requireView().texts(R.id.tvBusStopName) == listOf("Central square", "Market") }

            // Switches the container to its map page, which map() then waits for.
            container.click(R.id.tbBusStop)
            val map = container.map()
            // Place 0 selects the first colour in colorRoutesArray, because route 12 is the only
            // route shown.
            val line = map.routeLines("12" to 0)
            waitFor("the lines of route 12") { map.lines() == line }
            // Waits for one marker per bus on route 12. Positions are then compared with the
            // server's, keyed by vehicle id.
            waitFor("the buses of route 12") { map.markerCache.size == busesOf(12).size }
            assertEquals(busesOf(12), map.markerCache.mapValues { it.value.busMarker!!.position })

            // stop() also zooms in on the marker, so the tap lands on a stop that is actually
            // drawn.
            map.googleMap!!.clickMarker(map.stop("Central square"))
            waitFor("the arrival times") { map.view(R.id.rvBusNumber).texts(R.id.tvTime).isNotEmpty() }
            assertEquals("Central square", map.busStopName.text.toString())
            // Each row is compared as route number paired with its next and following times, in
            // the soonest-first order that schedule builds.
            assertEquals(schedule("1201"), map.view(R.id.rvBusNumber).let { rows ->
                rows.texts(R.id.tvRouteNumber).zip(rows.texts(R.id.tvTime).zip(rows.texts(R.id.tvNextTime))) })

            // Moving the clock on by a minute must move every marker to the server's new position
            // for that bus.
            buses.setBusTime(morning.plus(Duration.ofSeconds(60)))
            waitFor("the buses moved") { map.markerCache.mapValues { it.value.busMarker!!.position } == busesOf(12) }

            map.click(R.id.fabMyPosition)
            // Denying the request must bring up the dialog that explains why location is needed.
            answerLocationRequest(activity, granted = false)
            assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.texts(R.id.md_text_message).contains(
                map.getString(R.string.permission_location)))
            ShadowDialog.getLatestDialog().dismiss()
            // A last known location gives the second attempt somewhere to move the camera once
            // permission is granted.
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 42.9; longitude = 71.4; time = System.currentTimeMillis()
                })
            map.click(R.id.fabMyPosition)
            answerLocationRequest(activity, granted = true)
            // The camera must centre exactly on the location set above.
            waitFor("the map at my position") { map.googleMap!!.cameraPosition.target == LatLng(42.9, 71.4) }
        } finally {
            buses.setBusTime(null)
        }
    }

    @Test
    fun routesPickedTogetherOpenFromTheSlidingPanel() {
        val activity = newUserAtMenu("+77011200003")
        val routes = activity.routesTab()
        // After this toggle, taps collect routes instead of opening one; both picks end up in the
        // panel in tap order.
        routes.click(R.id.tbRoutes)
        routes.tapRoute("12")
        routes.tapRoute("37")
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, routes.slidingUpPanel.panelState)
        assertEquals(listOf("12", "37"), routes.numbersAdapter.items.map { it.number })

        routes.click(R.id.buttonList)
        val container = activity.waitForScreen<BusStopContainerFragment>()
        // The page list is a child of the container and must be resumed before its tab titles are
        // read.
        waitFor("a page per route") { container.childFragmentManager.fragments.any { it is BusStopListFragment && it.isResumed } }
        val pages = container.childFragmentManager.fragments.first { it is BusStopListFragment }
        // One tab per picked route, titled by route number in picking order.
        assertEquals(listOf("12", "37"), (0 until 2).map { pages.tabText(it) })

        container.click(R.id.tbBusStop)
        val map = container.map()
        waitFor("the stops of both routes") {
            map.googleMap!!.markers.mapNotNull { it.stopName() }.toSet() == setOf("Central square", "Market", "Railway station")
        }
        // Route 12 takes the first route colour and 37 the second, by their places among the
        // picked routes.
        val lines = map.routeLines("12" to 0, "37" to 1)
        waitFor("the lines of both routes") { map.lines() == lines }
    }

    @Test
    fun withTheRouteServerDownRoutesComeFromRoomAndAStopShowsNoSchedule() {
        val activity = newUserAtMenu("+77011200004")
        val routes = activity.routesTab()
        // The route server goes down only after the tab has loaded, so the routes are already kept
        // in Room. It is brought back up in finally.
        server.setRouteServerUp(false)
        try {
            routes.pullToRefresh()
            // Even a failed refresh must stop the spinner, and the list must still come from Room.
            waitFor("the refresh to end") { !(routes.view(R.id.srlRoutes) as SwipeRefreshLayout).isRefreshing }
            assertEquals(listOf("12", "37"), routes.numbers())

            routes.tapRoute("37")
            val container = activity.waitForScreen<BusStopContainerFragment>()
            container.click(R.id.tbBusStop)
            val map = container.map()
            map.googleMap!!.clickMarker(map.stop("Railway station"))
            // With no server answer, the stop's list holds only the empty-schedule message.
            waitFor("the empty schedule") { map.view(R.id.rvBusNumber).shownTexts() == listOf(map.getString(R.string.empty_bus_schedule)) }
        } finally {
            server.setRouteServerUp(true)
        }
    }

    // ------------------------------------------------------------------ helpers

    private fun MainActivity.routesTab(): RouteListFragment =
        (openTab(R.id.routesPage) as RouteListFragment).also { routes -> waitFor("the routes") { routes.numbers().isNotEmpty() } }

    private fun RouteListFragment.numbers() = requireView().texts(R.id.tvRouteNumber)

    private fun RouteListFragment.tapRoute(number: String) {
        // Taps the visible row whose only route number is the one given. first throws when no row
        // on screen matches.
        val list = view(R.id.rvRoutes) as RecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.texts(R.id.tvRouteNumber) == listOf(number) }.performClick()
    }

    /** The end of a pull on the list: the spinner shows and the layout's refresh listener runs. */
    private fun RouteListFragment.pullToRefresh() {
        val layout = view(R.id.srlRoutes) as SwipeRefreshLayout
        // Setting isRefreshing from code does not notify the listener. SwipeRefreshLayout keeps
        // the listener in the private field mListener, so it is read by reflection and called as a
        // finished pull would call it.
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Only markers tagged as stops give a name; bus markers and plain route points give null.
     */
    private fun Marker.stopName() = (tag as? MapMarkerTag)?.routerPointerModel?.takeIf { it.isStop }?.stopName

    /** The stop's marker, once the user has zoomed in on it (the route's fitted camera may show no stops). */
    private fun BusStopMapFragment.stop(name: String): Marker {
        // Stop markers may appear only after the route data arrives, so the test waits for the
        // named one.
        waitFor("the stop $name on the map") { googleMap!!.markers.any { it.stopName() == name } }
        // Zoom 15 on the stop brings it into view before it is tapped.
        return googleMap!!.markers.first { it.stopName() == name }
            .also { googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(it.position, 15f)) }
    }

    /** Every text shown under the view. */
    private fun View.shownTexts(): List<String> = when {
        // A hidden view contributes nothing, even if its children are marked visible.
        !isShown -> emptyList()
        // Empty text views are dropped, so spacer labels do not count as shown text.
        this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
        else -> emptyList()
    }

    /** The map's lines, each as its points and colour. */
    private fun BusStopMapFragment.lines() = googleMap!!.polylines.map { it.points to it.color }.sortedBy { it.toString() }

    /** The route server's routes there and back, each in the colour of its place among the routes shown. */
    private fun BusStopMapFragment.routeLines(vararg routes: Pair<String, Int>) = routes.flatMap { (number, place) ->
        val route = JsonParser.parseString(URL(server.fortSystemUrl() + "routes/$number/").readText()).asJsonObject
        // The colour for place p is entry p of colorRoutesArray, parsed from its colour string; a
        // place past the array's end throws.
        val color = Color.parseColor(resources.getStringArray(R.array.colorRoutesArray)[place])
        // Each route gives two lines, one per direction, both in the route's colour. The lists are
        // sorted by their text form here and in lines, so the comparison ignores the order in
        // which the map drew them.
        listOf("mainDirectionInfo", "reverseDirectionInfo").map { direction ->
            route[direction].asJsonObject["points"].asJsonArray.map { it.asJsonObject }
                .map { LatLng(it["latitude"].asDouble, it["longitude"].asDouble) } to color
        }
    }.sortedBy { it.toString() }

    private fun BusStopContainerFragment.map(): BusStopMapFragment {
        // A lambda rather than a stored value, because the map fragment may be added only after
        // the wait begins.
        val map = { childFragmentManager.fragments.firstOrNull { it is BusStopMapFragment } as BusStopMapFragment? }
        // A non-null googleMap means the map is ready for markers and camera moves.
        waitFor("the map") { map()?.googleMap != null }
        return map()!!
    }

    private fun Fragment.tabText(index: Int) =
        requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tlRoute).getTabAt(index)!!.text.toString()

    /** The stand-in's buses of the route, by vehicle id, where they are now. */
    private fun busesOf(route: Long) = server.buses().filter { it.route() == route }.associate { it.id().toInt() to LatLng(it.latitude(), it.longitude()) }

    /** Each route's next two buses at the stop as the route server tells them, soonest first, in whole minutes. */
    private fun schedule(stopId: String): List<Pair<String, Pair<String, String>>> {
        // The stop's schedule straight from the route server, as the expected value for the
        // screen.
        val rows = JsonParser.parseString(URL(server.fortSystemUrl() + "stops/$stopId/schedule/").readText()).asJsonArray
        // Seconds are rounded up to whole minutes, and a missing time shows as a dash. For
        // example, an eta of 61 gives ceil(1.0167) = 2 min, 120 gives 2 min, and null gives ―.
        val minutes = { e: JsonElement -> if (e.isJsonNull) "―" else "${ceil(e.asDouble / 60).toInt()} min" }
        // Rows are sorted by eta so the soonest bus comes first, matching the screen's order.
        return rows.map { it.asJsonObject }.sortedBy { it["eta"].asDouble }
            .map { it["routeNumber"].asString to (minutes(it["eta"]) to minutes(it["etaNext"])) }
    }

    /** The user answers the location permission request the app made. */
    private fun answerLocationRequest(activity: MainActivity, granted: Boolean) {
        // The last request the activity made must be for fine location only.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // Granting on the application first means permission checks pass once the answer is
        // handled.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
        // As the system answers: the activity's own dispatch, which also ends the pending request.
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "dispatchRequestPermissionsResult",
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, request.requestCode),
            ReflectionHelpers.ClassParameter.from(Intent::class.java, answer))
        // A condition that is already true still idles the main looper once, so the app handles
        // the answer before the test continues.
        waitFor("the answer handled") { true }
    }
}

/** The app store's review dialog under Robolectric: the review library's own FakeReviewManager; asked counts the requests. */
@Implements(ReviewManagerFactory::class)
class ReviewStore {
    companion object {
        /**
         * The count is static and shared across tests, so callers zero it before counting.
         */
        var asked = 0

        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = FakeReviewManager(context).also { asked++ }
    }
}
