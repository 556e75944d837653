/*
 * Shows the route list screen: onCreate starts loading routes in the view model's scope, and
 * initViews wires the toolbar toggle, number-only search, pull-to-refresh, sliding panel and map
 * and stop buttons. observeState then pushes loading results and messages into the views. Tapping
 * a route opens BusStopContainerFragment in list mode with that route as an argument. The host
 * activity is cast to MainActivity throughout, so any other host throws ClassCastException. While
 * the app is not marked reviewed, each view creation requests an in-app review flow.
 */
package unnamed

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.play.core.review.ReviewManagerFactory
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.talleza.app.R
import com.talleza.app.feature.routes.RouteListAdapter
import com.talleza.app.main.MainActivity
import kotlinx.coroutines.launch

class RouteListFragment : BaseLoadingFragment(R.layout.fragment_route_list) {

    val viewModel by viewModel<RouteListViewModel>()

    /**
     * The first callback opens the route container in list mode for the tapped route and ignores
     * its second argument.
     */
    @JvmField
    val adapter = RouteListAdapter(
        { route, _ -> showRouteList(false, route) },
        CallbackDispatcher(this, 0),
    )

    lateinit var slidingUpPanel: SlidingUpPanelLayout

    private lateinit var recyclerView: RecyclerView

    private lateinit var rvRoutesNumber: RecyclerView
    /**
     * Created on first use; its items become the route list when showRouteList is called with a
     * null route.
     */
    val numbersAdapter by lazy { RouteNumbersAdapter() }

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /** A blank footer about as tall as the open panel, so the panel never covers the last routes. */
    @JvmField
    val mapLoader: Lazy<View> = lazy {
        // Built on first access, which needs an attached fragment; the height is 160 dp in pixels,
        // e.g. 480 px at density 3.0.
        View(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (160 * resources.displayMetrics.density).toInt()
            )
        }
    }

    /**
     * Stays null when the switch menu item has no action view, and then no toggle listener is set.
     */
    @JvmField
    var toggleButton: AppCompatToggleButton? = null
    private lateinit var buttonMap: Button
    private lateinit var buttonList: Button

    private lateinit var searchView: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the view model is first read below.
        FragmentInjector.inject(this)

        val viewModel = viewModel
        // The fetch lives in the view model's scope, so destroying the view does not cancel it;
        // its failures go to RouteListErrorHandler.
        viewModel.viewModelScope.launch(RouteListErrorHandler(viewModel)) {
            viewModel.fetchRoutes()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the activity's back stack every time this view is created.
        FragmentNavigator.clearBackStack(requireActivity())

        val activity = requireActivity() as MainActivity
        if (!activity.mainViewModel.reviewedUseCase.repository.isReviewed()) {
            val reviewManager = ReviewManagerFactory.create(activity.applicationContext)
            val request = reviewManager.requestReviewFlow()
            // The review flow is launched and the app marked reviewed only when the request
            // succeeds, so after a failed request the next view creation asks again.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewManager.launchReviewFlow(activity, task.result)
                    activity.mainViewModel.reviewedUseCase.setReviewed()
                }
            }
        }
    }

    override fun initViews(view: View) = with(view) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.routes)
        toolbar.setTitleTextColor(ResourcesCompat.getColor(toolbar.resources, android.R.color.white, null))
        toolbar.inflateMenu(R.menu.menu_routes)
        toggleButton = toolbar.menu
            .findItem(R.id.app_bar_switch)
            .actionView
            ?.findViewById(R.id.tbRoutes)
        // Checked switches the activity to the bus stop list, unchecked back to the route list.
        toggleButton?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                (requireActivity() as MainActivity).showBusStopList()
            } else {
                (requireActivity() as MainActivity).showRouteList()
            }
        }
        searchView = toolbar.menu
            .findItem(R.id.app_bar_search)
            .actionView as SearchView
        // Only a numeric keyboard is offered, matching the route number hint set below.
        searchView.inputType = InputType.TYPE_CLASS_NUMBER
        (searchView.findViewById<EditText>(R.id.search_src_text)).apply {
            setHint(R.string.route_number)
            setTextColor(ResourcesCompat.getColor(toolbar.resources, android.R.color.white, null))
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false
            override fun onQueryTextChange(newText: String?): Boolean {
                // Every keystroke re-filters the route adapter, with a null query passed as an
                // empty string; returning false keeps the SearchView's default handling.
                adapter.filter.filter(newText.orEmpty())
                return false
            }
        })
        (searchView.findViewById<ImageView>(R.id.search_close_btn))
            .setImageResource(R.drawable.ic_close_white)

        recyclerView = findViewById(R.id.rvRoutes)
        recyclerView.setupRecycler()
        recyclerView.adapter = adapter
        swipeRefreshLayout = findViewById(R.id.srlRoutes)
        swipeRefreshLayout.isEnabled = true
        // Pull-to-refresh calls loadRoutes, while the first load in onCreate uses fetchRoutes.
        swipeRefreshLayout.setOnRefreshListener { viewModel.loadRoutes() }

        slidingUpPanel = findViewById(R.id.slidingUpPanel)
        // The panel starts hidden.
        slidingUpPanel.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        rvRoutesNumber = findViewById(R.id.rvRoutesNumber)
        // Route numbers scroll horizontally.
        rvRoutesNumber.setupRecycler(
            isVerticalOrientation = false,
        )
        rvRoutesNumber.adapter = numbersAdapter

        buttonMap = findViewById<Button>(R.id.buttonMap).apply {
            setOnClickListener {
                (requireActivity() as MainActivity).showBusMap()
            }
        }
        buttonList = findViewById<Button>(R.id.buttonList).apply {
            setOnClickListener {
                (requireActivity() as MainActivity).showBusStopList()
            }
        }
    }

    override fun observeState() {
        viewModel.run {
            message.observe(viewLifecycleOwner, {
                // Null messages are skipped; others appear as a snackbar on the route list.
                it?.let(recyclerView::showSnack)
            })
            // The adapter's list is replaced with the state's data from inside attachProgressView,
            // which also receives the refresh layout.
            loadingState.observe(viewLifecycleOwner) { state ->
                attachProgressView(state, swipeRefreshLayout) {
                    adapter.setList(state?.data)
                }
            }
        }
    }

    /**
     * Opens the route container with [route], or with all listed route numbers when [route] is null.
     */
    fun showRouteList(isMapMode: Boolean, route: RouteModel?) {
        val routes = if (route == null) {
            // With no route, each number in numbersAdapter becomes a RouteModel keeping id,
            // number, bus count and selection, with the other two fields null, so three listed
            // numbers give three models; putParcelableArrayList needs an ArrayList.
            ArrayList(
                numbersAdapter.items.map {
                    RouteModel(it.id, it.number, it.busCount, null, null, it.isSelected)
                }.toList()
            )
        } else {
            // Otherwise only the given route is passed.
            arrayListOf(route)
        }
        val transporter = requireActivity() as MainActivity
        val fragment = BusStopContainerFragment()
        fragment.arguments = Bundle().apply {
            putParcelableArrayList("route_list", routes)
            putBoolean("is_map", isMapMode)
        }

        // Opens the container with a slide transition under the ROUTE_CONTAINER tag.
        FragmentNavigator.openFragment(
            activity = transporter,
            fragment = fragment,
            tag = "ROUTE_CONTAINER",
            slideDirection = SlideDirection.SLIDE,
        )
    }
}
