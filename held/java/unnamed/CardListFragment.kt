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

class CardListFragment : BaseLoadingFragment(
    layout = R.layout.fragment_card_list,
) {
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var mcvVirtualCard: MaterialCardView
    private lateinit var mcvDefaultCard: MaterialCardView
    private lateinit var onboardingTitleView: TextView

    private val cardListScreen: CardListScreen by screens()
    private val cardListViewModel: CardListViewModel by vm()
    private val profileViewModel: ProfileViewModel by activityVM()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before initViews and observeState use the view models.
        FragmentInjector.inject(this)
    }

    override fun initViews(view: View) {
        view.findViewById<View>(R.id.clEmptyView)
        onboardingTitleView = view.findViewById(R.id.tvCardOnboardingTitle)
        swipeRefreshLayout = view.findViewById(R.id.srlCards)

        val recyclerView = view.findViewById<RecyclerView>(R.id.rvCards)
        recyclerView.setUpList(false, 3)

        // A pull forces a reload. The spinner is cleared when cardList next emits.
        swipeRefreshLayout.setOnRefreshListener {
            cardListScreen.refreshCardList(refresh = true)
        }

        mcvVirtualCard = view.findViewById(R.id.mcvVirtualCard)
        mcvDefaultCard = view.findViewById(R.id.mcvDefaultCard)

        mcvVirtualCard.setOnClickListener {
            // The virtual card option maps to CardType.DIGITAL.
            cardListScreen.onCardTypeSelected(CardType.DIGITAL)
        }
        mcvDefaultCard.setOnClickListener {
            cardListScreen.onCardTypeSelected(CardType.DEFAULT)
        }
    }

    override fun observeState() {
        cardListViewModel.state.observe(viewLifecycleOwner) { }

        cardListScreen.cardList.observe(viewLifecycleOwner) {
            // Every emission ends the pull-to-refresh spinner, whether or not the list changed.
            swipeRefreshLayout.isRefreshing = false
        }

        // The initial load uses refresh = false, unlike the pull path, and is tied to the view's
        // lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            cardListScreen.refreshCardList(refresh = false)
        }
    }
}
