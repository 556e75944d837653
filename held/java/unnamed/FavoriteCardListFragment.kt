package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.talleza.app.R
import kotlinx.coroutines.launch

class FavoriteCardListFragment : BaseLoadingFragment(R.layout.fragment_favorite_card_list) {

    private var transferDialog: TransferDialog? = null

    /**
     * Scoped to this fragment and created on first access.
     */
    private val viewModel: FavoriteCardsViewModel by lazy {
        ViewModelProvider(this)[FavoriteCardsViewModel::class.java]
    }

    private lateinit var clEmptyView: View

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var recyclerView: RecyclerView

    private val adapter: TransferredCardListAdapter by lazy {
        // Lazy because requireContext throws before the fragment is attached.
        TransferredCardListAdapter(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
        // Posted before the load starts, so Loading is seen before any cards.
        viewModel.cardEvents.post(CardDetailEvent.Loading)
        // Runs in viewModelScope, so the load outlives the view, and failures go to
        // FavoriteCardsErrorHandler.
        viewModel.viewModelScope.launch(FavoriteCardsErrorHandler(viewModel)) {
            viewModel.loadLocalCards()
        }
    }

    override fun initViews(view: View) {

        val slidingUpPanel = view.findViewById<SlidingUpPanelLayout>(R.id.slidingUpPanel)
        slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)

        clEmptyView = view.findViewById(R.id.clEmptyView)
        swipeRefreshLayout = view.findViewById(R.id.srlCards)
        recyclerView = view.findViewById(R.id.rvCards)
        recyclerView.fixItemAnimator()

        // Pull-to-refresh only dismisses the indicator and never reloads.
        swipeRefreshLayout.setOnRefreshListener { swipeRefreshLayout.isRefreshing = false }
        recyclerView.adapter = adapter
    }

    override fun observeState() {
        // viewLifecycleOwner stops these observers when the view is destroyed, so the lateinit
        // views are not touched after teardown.
        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            swipeRefreshLayout.isRefreshing = state == CardDetailEvent.Loading
        }
        viewModel.state.observe(viewLifecycleOwner) { cards ->
            clEmptyView.visibility = if (cards.isNullOrEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(cards)
        }
    }



}
