/*
 * Shows the user's cards with pull-to-refresh and two tiles for choosing a virtual or a default
 * card type. initViews binds the views, wires a swipe to the shared MainPageViewModel's remote
 * reload and wires the tiles to onCardTypeSelected. observeState then renders each cards state
 * from that shared view model through UiStateHandler.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.talleza.app.R
import kotlinx.coroutines.launch
import kotlin.Unit

class CardListFragment : BaseLoadingFragment(
    R.layout.fragment_card_list,
) {
    /**
     * These are assigned in initViews, and reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var mcvVirtualCard: MaterialCardView
    lateinit var mcvDefaultCard: MaterialCardView
    lateinit var onboardingTitleView: TextView
    lateinit var recyclerView: RecyclerView

    val cardListScreen: MainPageViewModel by sharedViewModel()
    private val cardListViewModel: CardListViewModel by viewModel()
    private val profileViewModel: ActionViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun initViews(view: View) {
        view.findViewById<View>(R.id.clEmptyView)
        onboardingTitleView = view.findViewById(R.id.tvCardOnboardingTitle)
        swipeRefreshLayout = view.findViewById(R.id.srlCards)

        recyclerView = view.findViewById<RecyclerView>(R.id.rvCards)
        recyclerView.setupRecycler()

        // A swipe only requests the reload. The spinner is switched off when the next cards state
        // arrives in observeState.
        swipeRefreshLayout.setOnRefreshListener {
            cardListScreen.getRemoteCards()
        }

        mcvVirtualCard = view.findViewById(R.id.mcvVirtualCard)
        mcvDefaultCard = view.findViewById(R.id.mcvDefaultCard)

        mcvVirtualCard.setOnClickListener {
            onCardTypeSelected(CardType.DIGITAL)
        }
        mcvDefaultCard.setOnClickListener {
            onCardTypeSelected(CardType.DEFAULT)
        }
    }

    override fun observeState() {
        // The observer is empty, so values from this view model are received but not shown.
        cardListViewModel.cards.observe(viewLifecycleOwner) { }

        cardListScreen.cards.observe(viewLifecycleOwner) {
            swipeRefreshLayout.isRefreshing = false
            // Every state, whatever its kind, first stops the spinner and is then rendered by a
            // new UiStateHandler.
            UiStateHandler(1, this).invoke(it)
        }

        // The page follows the cards' state, collected in the view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            setData()
        }
    }
}
