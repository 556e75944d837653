/*
 * Lists the accounts attached to a card passed in the fragment arguments. readArguments stores the
 * card, initViews sets up the toolbar, a disabled swipe refresh and the description dismiss
 * action, and observeState then fills the adapter from the card and subscribes to the view model.
 * observeState uses recyclerView, accountInfoCard and swipeRefresh, so initViews must have run
 * before it. Non-empty account data from the view model opens another instance of this fragment
 * with the same card, and description errors stop the refresh indicator and show an alert.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.talleza.app.R
import com.talleza.app.feature.parent_control.bind_account.BindAccountsAdapter
import kotlin.Unit

class BindAccountListFragment : BaseLoadingFragment(R.layout.fragment_bind_account_list) {

    val viewModel: BindAccountViewModel by viewModel()

    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var accountInfoCard: MaterialCardView
    private lateinit var doNotShowAgainView: TextView
    private lateinit var recyclerView: RecyclerView

    /**
     * Set only from the arguments; while it is null, observeState shows the empty layout.
     */
    private var selectedCard: CardModel2? = null

    /**
     * Built on first access, so every call to observeState attaches the same adapter instance.
     */
    val adapter by lazy { BindAccountsAdapter(ClickRouter(this, 0)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        // Without a card argument this stays null, and the empty layout is shown.
        selectedCard = bundle?.getParcelable(CARD_KEY)
    }

    override fun initViews(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setTitle(R.string.bind_accounts)
            setTitleTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
            setNavigationOnClickListener {
                FragmentNavigator.popBackStack(requireActivity())
            }
        }

        doNotShowAgainView = view.findViewById(R.id.tvDoNotShowAgain)
        accountInfoCard = view.findViewById(R.id.mcvAccountInfo)

        // Pull-to-refresh stays disabled; isRefreshing is only turned off again in the description
        // error handler.
        swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.srlBindAccounts).apply {
            isEnabled = false
        }

        recyclerView = view.findViewById<RecyclerView>(R.id.rvBindAccounts)
            .apply { setupRecycler() }

        doNotShowAgainView.setOnClickListener {
            viewModel.hideDescription()
        }
    }

    override fun observeState() {
        adapter.removeAllHeaderView()
        recyclerView.adapter = adapter

        // Mutable copy of the card's spectators, or null when there is no card or it has no
        // spectators; null and empty both lead to the empty view.
        val accounts = selectedCard?.spectators?.toMutableList()

        if (!accounts.isNullOrEmpty()) {
            accountInfoCard.show()
            adapter.setNewInstance(accounts)
        } else {
            accountInfoCard.hide()
            adapter.setEmptyView(R.layout.empty_bind_account)
        }

        viewModel.accountsEvents.observe(viewLifecycleOwner) { ActionHandler2(0, this, accounts).invoke(it) }
        viewModel.loadDescriptionVisibility()

        // Null or empty lists are skipped; otherwise a new copy of this fragment is pushed with
        // the same card, and spectatorDataSelected is called after the navigation.
        viewModel.accountsData.observe(viewLifecycleOwner) { spectators ->
            if (spectators.isNullOrEmpty()) return@observe

            val arguments = Bundle().apply {
                putParcelable(CARD_KEY, selectedCard)
            }

            FragmentNavigator.openFragment(requireActivity(), BindAccountListFragment().also { it.arguments = arguments }, "BIND_ACCOUNTS", SlideDirection.SLIDE)

            viewModel.spectatorDataSelected()
        }

        viewModel.doNotShowAgainData.observe(viewLifecycleOwner) { event ->
            event.handle { (isNetworkError, message) ->
                swipeRefresh.isRefreshing = false
                // Network errors go to showNetworkError; any other failure shows its message in an
                // alert with the error title.
                if (isNetworkError) showNetworkError()
                else showErrorAlert(title = R.string.error, description = message)
            }
        }
    }

    companion object {
        const val CARD_KEY = "card"
    }
}
