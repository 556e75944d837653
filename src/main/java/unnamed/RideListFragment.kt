package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talleza.app.R

/**
 * The ticket page: the user's rides. Opened after a QR payment with the ride's uuid, it opens
 * that ride's detail at once.
 */
class RideListFragment : BaseLoadingFragment(R.layout.fragment_ride_list) {

    private val viewModel: RideListViewModel by viewModel()

    val adapter by lazy { LazyProvider(this, 11).invoke() as TicketListAdapter }

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var emptyView: View
    private lateinit var recyclerView: RecyclerView

    /** The uuid of the ride paid just now, if any. */
    var uuid: String? = null
    /** The uuid whose detail is still to be opened. */
    var pendingUuid: String? = null
    var selectedRide: RideModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
        uuid = arguments?.getString("uuid")
        pendingUuid = uuid
    }

    override fun initViews(view: View) {
        with(view.findViewById<Toolbar>(R.id.toolbar)) {
            setTitle(R.string.tickets)
            setTitleTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
        }
        emptyView = view.findViewById(R.id.clEmptyView)
        swipeRefreshLayout = view.findViewById(R.id.srlRides)
        swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        recyclerView = view.findViewById(R.id.rvRides)
        recyclerView.setLinearLayout()
        recyclerView.adapter = adapter
    }

    override fun observeState() {
        viewModel.rides.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.loadState.observe(viewLifecycleOwner) { UiStateHandler(12, this).invoke(it) }
        pendingUuid?.let { EventDispatcher2(this, 17).invoke(it) }
    }
}
