/*
 * Shows bus stops, route lines and live buses on a Google map, with a sliding panel that lists
 * routes and a stop's arrival times. BusStopViewModel supplies stops, route points and schedules,
 * SocketViewModel's socketService supplies bus points and messages, and BusScheduleViewModel's
 * loading flag drives the refresh spinner. The map arrives later through readyCallback, which
 * re-posts the latest LiveData values so that data loaded earlier gets drawn. Stop marker icons
 * and visibility follow a zoom threshold of 15 and the single selectedMarker, which onMarkerClick,
 * updateMarker and resetSelectedMarker keep in step. Socket sync runs between onResume and
 * onPause.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.talleza.app.R
import com.talleza.app.feature.bus_stop.map.BusScheduleAdapter
import de.hdodenhof.circleimageview.CircleImageView
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

class BusStopMapFragment : BaseLoadingFragment(R.layout.fragment_maps) {

    /**
     * Each view model is scoped to this fragment and is created with the app factory on first
     * access, which for routeViewModel happens in onCreate after injection.
     */
    val mapViewModel: BusStopViewModel by lazy { ViewModelProvider(this, appViewModelFactory())[BusStopViewModel::class.java] }
    val routeViewModel: SocketViewModel by lazy { ViewModelProvider(this, appViewModelFactory())[SocketViewModel::class.java] }
    val scheduleViewModel: BusScheduleViewModel by lazy { ViewModelProvider(this, appViewModelFactory())[BusScheduleViewModel::class.java] }
    /**
     * Read by route position in onCreate, so route i takes entry i and the array needs at least as
     * many entries as routeNumbers. A missing entry gives resource id -1, and the drawable lookup
     * for it fails.
     */
    val busNumberIcons: TypedArray by lazy { resources.obtainTypedArray(R.array.bus_number_icons) }

    /**
     * Filled in setArguments; onCreate uses it for icons and socket route ids, and observeState
     * passes it to setRoutes.
     */
    var routeNumbers: List<RouteModel> = emptyList()

    /** The activity's RouteViewModel (see ViewModelFactoryProvider, mode 0). */
    @JvmField
    val routeStateLazy: Lazy<Any?> = lazy(ViewModelFactoryProvider(this, 0))

    /** The live bus markers, by bus id. */
    @JvmField
    val markerCache = HashMap<Int, MarkerRenderer>()

    /** The bus label picture, or null when it cannot be loaded. */
    val mapLazy: Lazy<Bitmap?> = lazy { ViewModelFactoryProvider(this, 1).invoke() as Bitmap? }

    /** A blank footer under the arrival times, so the last row clears the panel's edge. */
    val iconLazyTwo: Lazy<View> = lazy {
        View(requireContext()).apply {
            // The height is 48 dp in pixels: at a density of 2.0 the footer is 96 px tall,
            // truncated by toInt.
            layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, (48 * resources.displayMetrics.density).toInt()
            )
        }
    }

    /** The route colours, by route position. */
    val routeColors: List<String> by lazy { resources.getStringArray(R.array.colorRoutesArray).toList() }

    /**
     * Route icon bitmaps keyed by route id, not by position, filled once in onCreate.
     */
    val bitmapCache = HashMap<Int, Bitmap>()

    /**
     * Null until readyCallback runs and again after onDestroyView; while it is null, addStopMarker
     * adds nothing and the points observer draws nothing.
     */
    var googleMap: GoogleMap? = null
    /**
     * The one highlighted stop marker, or null; resetSelectedMarker and onDestroyView clear it.
     */
    @JvmField
    var selectedMarker: Marker? = null
    /**
     * The last idle camera zoom. Its starting value of 15 equals the threshold at which stop
     * markers show, so new stop markers start visible.
     */
    @JvmField
    var zoomLevel: Float = 15f
    var shouldFit = true
    var followingLocation = true
    @JvmField
    var mapType = Direction.ALL

    val routeLines = ArrayList<Polyline>()
    val selectedRouteLines = ArrayList<Polyline>()
    /**
     * Stop and bus markers made by addStopMarker; isStopWithoutMarker scans them to skip points
     * already drawn at the same coordinates.
     */
    @JvmField
    val stopMarkers = ArrayList<Marker>()
    @JvmField
    val busMarkers = ArrayList<Marker>()
    val liveBuses = ConcurrentHashMap<Int, BusModel>()

    /**
     * Needs an attached context on first use; requireNotNull throws if the drawable resolves to
     * null.
     */
    val stopBitmap: Bitmap by lazy {
        requireNotNull(ContextCompat.getDrawable(requireContext(), R.drawable.ic_bus_stop_white)).toBitmap()
    }
    val selectedStopBitmap: Bitmap by lazy {
        requireNotNull(ContextCompat.getDrawable(requireContext(), R.drawable.ic_bus_route_continue)).toBitmap()
    }
    /**
     * Built once and shared by every stop tag; updateMarker applies it to unselected stops.
     */
    val stopIcon: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromBitmap(stopBitmap) }
    val routesAdapter: RoutesAdapter by lazy { RoutesAdapter() }
    val busNumberAdapter: BusScheduleAdapter by lazy { BusScheduleAdapter() }

    val readyCallback = OnMapReadyCallback { map ->
        googleMap = map
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, zoomLevel))
        // Returning true for bus markers consumes the click, so the map neither centres on them
        // nor opens an info window. Stop clicks return false and keep that default.
        map.setOnMarkerClickListener { marker -> onMarkerClick(marker); marker.tag is BusModel }
        map.setOnMapClickListener { onMapClick() }
        map.setOnCameraIdleListener { onCameraIdle(map.cameraPosition.zoom) }
        // Stops, lines and buses loaded before the map was ready are drawn now: their observers run again.
        mapViewModel.busStops.run { value?.let { value = it } }
        mapViewModel.points.run { value?.let { value = it } }
        routeViewModel.messagesLiveData.run { value?.let { value = it } }
    }

    /**
     * A tap on a stop selects it, shows its name and loads its arrival times into the half-open
     * panel; a tap on a bus only hides its info window.
     */
    fun onMarkerClick(marker: Marker) {
        // Only stops carry a MapMarkerTag; bus markers carry a BusModel, and markers with any
        // other tag are ignored.
        val tag = marker.tag as? MapMarkerTag
        if (tag == null) {
            if (marker.tag is BusModel) marker.hideInfoWindow()
            return
        }
        // Tapping another stop first restores the previous selection; tapping the same marker
        // keeps it selected.
        if (selectedMarker != marker) resetSelectedMarker()
        busStopName.text = tag.routerPointerModel.stopName
        // Below zoom 15 the icon stays as it is, though updateMarker still keeps the selected
        // marker visible there.
        if (zoomLevel >= 15f) {
            tag.busStopSelectedIconBitmap?.let { marker.setIcon(BitmapDescriptorFactory.fromBitmap(it)) }
        }
        selectedMarker = marker
        marker.showInfoWindow()
        // The previous stop's times are cleared, and a progress view shows until stopRoutes
        // delivers the new schedule.
        busNumberAdapter.data.clear()
        busNumberAdapter.notifyDataSetChanged()
        // Anchoring at 0.45 opens the panel to 45% of its range; hideSlidingPanel later resets the
        // anchor to 0.
        slidingUpPanel.setAnchorPoint(0.45f)
        slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
        busNumberAdapter.setEmptyView(R.layout.view_progress)
        mapViewModel.loadSchedule(tag.routerPointerModel.stopId)
    }

    /** A tap on the map away from markers drops the selection and hides the panel. */
    fun onMapClick() {
        hideSlidingPanel()
    }

    /** After the camera stops, the markers are redrawn for the new zoom. */
    fun onCameraIdle(zoom: Float) {
        zoomLevel = zoom
        val selectedTag = selectedMarker?.tag as? MapMarkerTag
        // Every marker is re-checked against the new zoom with the selected tag passed in, so the
        // selected stop keeps its highlighted icon.
        busMarkers.forEach { updateMarker(it, zoomLevel, selectedTag) }
        stopMarkers.forEach { updateMarker(it, zoomLevel, selectedTag) }
        markerCache.values.forEach { it.update(mapType, zoomLevel) }
    }

    val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    /**
     * Assigned in initViews; touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var slidingUpPanel: SlidingUpPanelLayout
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var rvRoutes: RecyclerView
    lateinit var busStopName: TextView
    lateinit var fabRoute: CircleImageView
    lateinit var rvBusNumber: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FragmentInjector.inject(this)

        try {
            MapsInitializer.initialize(requireContext().applicationContext)
        } catch (e: GooglePlayServicesNotAvailableException) {
            // The map stays uninitialized when Play services are missing
        }

        // routeNumbers was filled from the arguments when they were set.
        routeNumbers.forEachIndexed { index, routeNumber ->
            val drawable = requireNotNull(
                ContextCompat.getDrawable(requireContext(), busNumberIcons.getResourceId(index, -1))
            )
            // Position picks the icon and id keys it: with routes of ids 7 and 12, id 7 gets entry
            // 0 and id 12 gets entry 1.
            bitmapCache[routeNumber.id] = drawable.toBitmap()
        }

        // The socket starts out disconnected. Its route filter is replaced, not merged, with this
        // screen's route ids as longs before onResume starts syncing.
        routeViewModel.socketService.state = ConnectionState.Disconnected
        val routes = routeNumbers.map { it.id.toLong() }
        val socketRoutes = routeViewModel.socketService.routeIds
        socketRoutes.clear()
        socketRoutes.addAll(routes)
    }

    override fun onDestroyView() {
        // The markers belong to the destroyed map, so every reference is dropped. When a new
        // view's map is ready, readyCallback re-posts the data and the observers add fresh
        // markers.
        routeViewModel.disconnect()
        stopMarkers.clear()
        busMarkers.clear()
        markerCache.clear()
        selectedMarker = null
        googleMap = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // 1003 is the request code used by the my-position button in initViews.
        if (requestCode == 1003) {
            // An empty grantResults, which Android returns when the request is cancelled, counts
            // as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchLastLocation()
            } else {
                PermissionDialogs.showCameraPermissionRationale(this, Permission.LOCATION)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val viewModel = routeViewModel
        // Each resume builds a fresh ConfigWrapper and hands it to socketService as busRepository
        // before startSync.
        viewModel.session = ConfigWrapper(viewModel)
        AppLogger.log("is listener not null: true", "map_route_vm")
        val client = viewModel.socketService
        client.busRepository = viewModel.session
        client.startSync()
    }

    override fun onPause() {
        // Sync stops while the fragment is paused, and onResume restarts it.
        routeViewModel.socketService.disconnect(false)
        super.onPause()
    }

    /**
     * The map is fetched asynchronously; if the child map fragment is missing, readyCallback never
     * runs and googleMap stays null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync(readyCallback)
    }

    /**
     * Arguments must be set before onCreate, which reads routeNumbers to build icons and socket
     * routes.
     */
    override fun setArguments(savedInstanceState: Bundle?) {
        super.setArguments(savedInstanceState)
        // Without the route list, routes fall back to an empty list.
        routeNumbers = savedInstanceState?.getParcelableArrayList<RouteModel>("route_number_list") ?: emptyList()
    }

    override fun initViews(view: View) {
        swipeRefreshLayout = view.findViewById(R.id.srlBusMap)
        // Pull-to-refresh is off; the spinner only follows scheduleViewModel.isLoading.
        swipeRefreshLayout.isEnabled = false
        slidingUpPanel = view.findViewById(R.id.slidingUpPanel)
        rvRoutes = view.findViewById(R.id.rvRoutes)
        rvBusNumber = view.findViewById(R.id.rvBusNumber)
        rvBusNumber.setupRecycler()
        rvRoutes.setupRecycler()
        // Needs slidingUpPanel to be assigned just above. selectedMarker is still null here, so
        // the reset inside does nothing.
        hideSlidingPanel()
        busStopName = view.findViewById(R.id.tvBusStop)
        lateinit var ivClose: ImageView
        ivClose = view.findViewById(R.id.ivClose)
        ivClose.setOnClickListener { hideSlidingPanel() }
        lateinit var fabMyPosition: CircleImageView
        fabMyPosition = view.findViewById(R.id.fabMyPosition)
        // Without the location permission it is asked for first (answered in onRequestPermissionsResult).
        fabMyPosition.setOnClickListener {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) fetchLastLocation()
            else requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1003)
        }
        fabRoute = view.findViewById(R.id.fabRoute)
        // Toggles the panel between expanded and collapsed; any other state, such as anchored or
        // hidden, expands it.
        fabRoute.setOnClickListener {
            val expanded = slidingUpPanel.panelState == SlidingUpPanelLayout.PanelState.EXPANDED
            slidingUpPanel.panelState =
                if (expanded) SlidingUpPanelLayout.PanelState.COLLAPSED else SlidingUpPanelLayout.PanelState.EXPANDED
        }
        slidingUpPanel.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View?, slideOffset: Float) {
            }

            override fun onPanelStateChanged(
                panel: View?,
                previousState: SlidingUpPanelLayout.PanelState?,
                newState: SlidingUpPanelLayout.PanelState?
            ) {
                // The route button turns to 180 degrees while the panel is expanded and back to 0
                // in every other state.
                val rotation = if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) 180f else 0f
                fabRoute.animate().rotation(rotation)
            }
        })
        rvRoutes.adapter = routesAdapter
        rvBusNumber.adapter = busNumberAdapter
    }

    override fun observeState() {
        // A stop's index in the list goes into its tag. With no map yet, addStopMarker adds
        // nothing, and readyCallback's re-post tries again.
        mapViewModel.busStops.observe(viewLifecycleOwner) { stops ->
            stops.forEachIndexed { index, stop ->
                if (isStopWithoutMarker(stopMarkers, stop)) {
                    addStopMarker(stop, index, stopMarkers)
                }
            }
        }
        mapViewModel.setRoutes(routeNumbers, Direction.ALL, true)
        mapViewModel.points.observe(viewLifecycleOwner) { routes ->
            routesAdapter.setList(routes)
            // Each route's lines and stops; before the map is ready, readyCallback hands them on again.
            if (googleMap != null) viewLifecycleOwner.lifecycleScope.launch {
                setPointsOnMap(this@BusStopMapFragment, ArrayList(routes.map { it.route.toDirections() }))
            }
        }
        routeViewModel.shouldSetMarkers.observe(viewLifecycleOwner) { shouldSet ->
            if (shouldSet) {
                // A true value re-applies the zoom rules to stop markers only; false does nothing.
                stopMarkers.forEach { updateMarker(it, zoomLevel, selectedMarker?.tag as? MapMarkerTag) }
            }
        }
        // Bus points go through the stop path: a point gets a marker only when no bus marker sits
        // at exactly its coordinates.
        routeViewModel.busPoints.observe(viewLifecycleOwner) { buses ->
            buses.forEachIndexed { index, bus ->
                if (isStopWithoutMarker(busMarkers, bus)) {
                    addStopMarker(bus, index, busMarkers)
                }
            }
        }
        // The arrival times, or the empty-schedule view when there are none.
        mapViewModel.stopRoutes.observe(viewLifecycleOwner) { FragmentCallback(3, this).invoke(it) }
        scheduleViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            swipeRefreshLayout.isRefreshing = isLoading
        }
        // Live buses: a new bus list redraws the bus markers, and a moved bus moves its marker.
        routeViewModel.messagesView.observe(viewLifecycleOwner) { EventDispatcher2(this, 9).invoke(it) }
        routeViewModel.eventView.observe(viewLifecycleOwner) { bus -> bus?.let { StateConsumer(this, 7).invoke(it) } }
    }

    /**
     * The marker starts hidden, and updateMarker then shows it at zoom 15 or more, so at zoom 14
     * it stays hidden until the camera zooms in. With no map, nothing is added or recorded, so
     * isStopWithoutMarker lets the same point through later.
     */
    fun addStopMarker(stop: BusStop, index: Int, markers: ArrayList<Marker>) {
        val marker = googleMap?.addMarker(
            MarkerOptions()
                .position(LatLng(stop.latitude, stop.longitude))
                .visible(false)
        )
        val tag = MapMarkerTag(index, stop, busStopIconBitmap = stopBitmap, busStopSelectedIconBitmap = selectedStopBitmap, busStopIconBitmapDescriptor = stopIcon)
        marker?.tag = tag
        if (marker != null) {
            updateMarker(marker, zoomLevel, null)
        }
        if (marker != null) {
            markers.add(marker)
        }
    }

    // True when none of the markers sits on the stop's position
    fun isStopWithoutMarker(markers: ArrayList<Marker>, stop: BusStop): Boolean =
        markers.firstOrNull {
            // Coordinates compare exactly, so 42.898253 and 42.89825 count as different places.
            // The scan is linear, so adding n stops takes about n²/2 checks.
            it.position.latitude == stop.latitude && it.position.longitude == stop.longitude
        } == null

    /**
     * Only tagged stop markers change. At zoom 15 or more, the selected stop (matched by tag
     * equality) gets its highlighted bitmap and the others get the shared icon, and all are shown;
     * below 15, each stop hides except the selected one. Example: at 14.5 with stop A selected, B
     * and C hide while A stays.
     */
    fun updateMarker(marker: Marker, zoom: Float, selectedTag: MapMarkerTag?) {
        val tag = marker.tag as? MapMarkerTag
        if (tag != null) {
            if (zoom >= 15f) {
                if (selectedTag != null && selectedTag == tag) {
                    val bitmap = selectedTag.busStopSelectedIconBitmap
                    if (bitmap != null) {
                        val icon = BitmapDescriptorFactory.fromBitmap(bitmap)
                        selectedMarker?.setIcon(icon)
                        selectedMarker?.isVisible = true
                    }
                } else {
                    marker.setIcon(tag.busStopIconBitmapDescriptor)
                    marker.isVisible = true
                }
            } else {
                marker.isVisible = false
                selectedMarker?.isVisible = true
            }
        }
    }

    /**
     * At zoom 15 or more the marker gets its normal bitmap back; below 15 it is hidden, matching
     * how updateMarker treats unselected stops there.
     */
    fun resetSelectedMarker() {
        val marker = selectedMarker
        if (marker != null) {
            if (zoomLevel >= 15f) {
                val tag = marker.tag as? MapMarkerTag
                val bitmap = tag?.busStopIconBitmap
                if (bitmap != null) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                }
            } else {
                marker.isVisible = false
            }
        }
        selectedMarker = null
    }

    /**
     * Callers reach this only after the fine-location check in initViews or after a grant in
     * onRequestPermissionsResult.
     */
    @SuppressLint("MissingPermission")
    fun fetchLastLocation() {
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            val target = if (location != null) LatLng(location.latitude, location.longitude) else defaultLocation
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoomLevel))
        }
    }

    /**
     * With anchor 0 and height 0, nothing of the panel stays on screen until onMarkerClick anchors
     * it again.
     */
    fun hideSlidingPanel() {
        slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
        slidingUpPanel.setAnchorPoint(0f)
        slidingUpPanel.setPanelHeight(0)
        resetSelectedMarker()
    }

    companion object {

        // Default map location
        @JvmField
        val defaultLocation = LatLng(42.8982529, 71.3969072)
    }
}
