/*
 * Shows cards in a swipe-to-refresh list with an empty-state view and a hidden sliding panel. On
 * creation it posts a loading event and launches the local card load in the view model's scope
 * under an error handler. The events stream drives the refresh spinner. The state stream's Loaded,
 * Removed and Updated events rebuild the adapter's list from the current one.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.talleza.app.R
import kotlinx.coroutines.launch

class FavoriteCardListFragment : BaseLoadingFragment(R.layout.fragment_favorite_card_list) {

    private var transferDialog: TransferDialog? = null

    val viewModel: FavoriteCardsViewModel by viewModel()

    lateinit var clEmptyView: View

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    lateinit var recyclerView: RecyclerView

    private var appliedEvent: Any? = null

    val adapter: TransferredCardListAdapter by lazy {
        LazyProvider(this, 4).invoke() as TransferredCardListAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
        // Posted before the load is launched, so the spinner state starts as loading.
        viewModel.events.post(CardDetailEvent.Loading)
        viewModel.viewModelScope.launch(FavoriteCardsErrorHandler(viewModel)) {
            LocalCardsLoader(viewModel).invoke()
        }
    }

    override fun initViews(view: View) {

        val slidingUpPanel = view.findViewById<SlidingUpPanelLayout>(R.id.slidingUpPanel)
        slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)

        clEmptyView = view.findViewById(R.id.clEmptyView)
        swipeRefreshLayout = view.findViewById(R.id.srlCards)
        recyclerView = view.findViewById(R.id.rvCards)
        recyclerView.fixItemAnimator()

        // A pull to refresh only hides the spinner again; it doesn't reload the cards.
        swipeRefreshLayout.setOnRefreshListener { swipeRefreshLayout.isRefreshing = false }
        recyclerView.adapter = adapter
    }

    override fun observeState() {
        viewModel.events.observe(viewLifecycleOwner) { state ->
            swipeRefreshLayout.isRefreshing = state == CardDetailEvent.Loading
        }
        viewModel.state.observe(viewLifecycleOwner) { event ->
            // A removed or renamed card changes only its own row of the list shown.
            val cards = if (event === appliedEvent) adapter.currentList.toList() else when (event) {
                is CardListEvent.Loaded -> event.cards
                is CardListEvent.Removed -> adapter.currentList.filterIndexed { i, _ -> i != event.position }
                is CardListEvent.Updated -> adapter.currentList.mapIndexed { i, card -> if (i == event.position) event.cardModel else card }
                else -> null
            }
            // Keeping the last applied event means the same object delivered again reuses the
            // current list. For example, a Removed at position 2 seen twice would otherwise drop a
            // second card.
            appliedEvent = event
            // Any other event yields null, which shows the empty view and clears the list.
            clEmptyView.visibility = if (cards.isNullOrEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(cards)
        }
    }



}
