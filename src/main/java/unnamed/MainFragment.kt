/*
 * Shows the user's cards as pages of a ViewPager and drives a pay action button from the page on
 * screen. Each card list from the main view model rebuilds the pager adapter. Page changes update
 * pagerPosition and lastPagerPosition, which updateActionButton reads to enable, show or hide the
 * button. The action view model's loading state toggles the button and its title, and camera
 * access for scanning is requested here and retried after a grant.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talleza.app.R
import com.talleza.app.main.MainActivity
import com.talleza.app.main.ScreenNavigator
import kotlinx.coroutines.launch
import kotlin.Unit

class MainFragment : BaseLoadingFragment(R.layout.fragment_main) {

    val mainViewModel: MainPageViewModel by sharedViewModel()
    val actionViewModel: ActionViewModel by sharedViewModel()

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var viewPager: ViewPager
    lateinit var ivActionImage: ImageView
    lateinit var tvActionTitle: TextView
    lateinit var buttonAction: View

    /**
     * Card reopened in the scanner once camera permission is granted; while null, a grant opens
     * nothing.
     */
    var pendingCard: CardModel? = null


    var pagerAdapter: CardPagerAdapter? = null
    /**
     * Stays false until the first cards arrive, so updateActionButton does nothing before a real
     * adapter is set.
     */
    var isPagerReady: Boolean = false
    var pagerPosition: Int = 0
    /**
     * Last page selected before the current one; never set to 0 later, because the listener skips
     * a previous position of 0.
     */
    var lastPagerPosition: Int = pagerPosition
    var selectedTicket: CardModel2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
        val viewModel = mainViewModel
        // Starts the view model's mainLoadStarter in its own scope, with failures going to an
        // ExceptionHandler bound to that view model.
        viewModel.viewModelScope.launch(ExceptionHandler(viewModel), block = viewModel.mainLoadStarter)
        mainViewModel.getRemoteCards()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            REQUEST_CODE_CAMERA_PERMISSION -> {
                // An empty result array, as when the request is cancelled, is handled like a
                // denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pendingCard?.let {
                        openCameraForCard(it, selectedTicket)
                    }
                } else {
                    PermissionDialogs.showCameraPermissionRationale(
                        this,
                        Permission.CAMERA
                    )
                }
            }
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // A saved bundle gives the stored position, or 0 when the key is absent; no bundle, as on
        // a first start, gives 1.
        pagerPosition = savedInstanceState?.getInt(ARG_PAGER_POSITION, 0) ?: 1
    }

    override fun initViews(view: View) {
        swipeRefreshLayout = view.findViewById(R.id.srlMain)
        viewPager = view.findViewById(R.id.viewPager)
        viewPager.addOnPageChangeListener(PageChangeListener())
        // pagerAdapter is still null on a first creation; the cards observer installs the real
        // adapter.
        viewPager.adapter = pagerAdapter
        val viewPagerIndicator: TabLayout = view.findViewById(R.id.viewPagerIndicator)
        viewPagerIndicator.setupWithViewPager(viewPager)
        viewPager.offscreenPageLimit = 4
        ivActionImage = view.findViewById(R.id.ivActionImage)
        tvActionTitle = view.findViewById(R.id.tvActionTitle)
        buttonAction = view.findViewById(R.id.buttonAction)
        buttonAction.setOnClickListener {
            (requireActivity() as MainActivity).openBusMenuSheet()
        }
        // Pull to refresh stays off until the events observer sees Success.
        swipeRefreshLayout.isEnabled = false
    }

    override fun observeState() {
        // Dropping earlier observers first keeps one card observer per view owner when
        // observeState runs again.
        mainViewModel.cards.removeObservers(viewLifecycleOwner)
        mainViewModel.cards.observe(viewLifecycleOwner, observerOf { cardModels ->
                if (cardModels.isEmpty()) {
                    viewPager.scrollTo(1, 0)
                    if (viewPager.currentItem != pagerPosition) viewPager.currentItem = pagerPosition
                }
                selectedTicket = cardModels.firstOrNull()
                pagerAdapter = CardPagerAdapter(childFragmentManager, CardPagerAdapter.pages(cardModels))
                // isPagerReady turns true only here, after an adapter built from real cards is
                // attached, and then the saved page is restored.
                pagerAdapter?.run {
                    viewPager.adapter = this
                    isPagerReady = true
                    if (viewPager.currentItem != pagerPosition) viewPager.currentItem = pagerPosition
                }
            }
        )
        mainViewModel.events.observe(viewLifecycleOwner, observerOf { state ->
            swipeRefreshLayout.isEnabled = state == CardDetailEvent.Success
            swipeRefreshLayout.isRefreshing = state == CardDetailEvent.Loading
        })
        // These observers are owned by the activity and outlive the view, so all activity-owned
        // observers on loading, the FunctionObserver included, are removed first.
        actionViewModel.loading.removeObservers(requireActivity())
        actionViewModel.loading.observe(
            requireActivity(),
            observerOf { isLoading ->
                buttonAction.isEnabled = !isLoading
                tvActionTitle.setText(
                    if (isLoading) {
                        R.string.payment_processing
                    } else {
                        R.string.pay_for_travel
                    }
                )
            }
        )
        actionViewModel.loading.observe(requireActivity(), FunctionObserver(3, ClickRouter(this, 10)))
        // Runs collectCardInfo in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectCardInfo() }
    }

    fun updateActionButton() {
        if (!isPagerReady) return

        val page = pagerAdapter?.fragments?.get(pagerPosition)

        when (page) {
            is CardInfoFragment -> {
                // Needs a QR-capable card; unlimited plans skip other checks, the rest must be
                // unblocked with balance at least 85 and rides left, a null count meaning none.
                // A page not created yet has its card in its arguments only.
                val shown = page.card ?: page.arguments?.getParcelable<CardModel2>("card")
                // For example, an unblocked QR-capable card with balance 90 and 2 rides left
                // enables the button, while balance 84 or a null ride count disables it.
                buttonAction.isEnabled = shown?.takeIf { it.isQrAvailable }?.let { card ->
                    when (card.planType) {
                        LimitType.UNLIMITED -> true
                        else -> !card.isBlocked() && card.balance >= 85 && (card.ridesLeft ?: 0) > 0
                    }
                } ?: false
                selectedTicket = shown
                tvActionTitle.setText(R.string.pay_for_travel)
                ivActionImage.show()
                if (buttonAction.visibility != View.VISIBLE) {
                    buttonAction.show()
                }
            }

            is CardListFragment -> {
                buttonAction.isEnabled = false
                ivActionImage.hide()
                buttonAction.hide()
            }
        }

        // These position rules run after the page rules and override them: page 0 always hides the
        // button, and page 1 shows it only while lastPagerPosition is still its initial 0.
        when (pagerPosition) {
            0 -> {
                buttonAction.hide()
            }

            1 -> {
                if (lastPagerPosition == 0) {
                    buttonAction.show()
                }
            }
        }
    }

    /**
     * Starts the scanner at once when camera access is held; otherwise it asks, and the grant path
     * uses pendingCard and selectedTicket rather than these arguments.
     */
    fun openCameraForCard(card: CardModel, ticket: CardModel2?) {
        val hasPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        if (hasPermission) {
            ScreenNavigator.startScanner(requireActivity() as MainActivity, card, ticket)
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_CODE_CAMERA_PERMISSION
            )
        }
    }

    companion object {
        private const val REQUEST_CODE_CAMERA_PERMISSION = 1001

        private const val ARG_PAGER_POSITION = "pager_position"
    }

    private inner class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            val prevPosition = pagerPosition
            pagerPosition = position
            if (prevPosition != 0) {
                lastPagerPosition = prevPosition
            }
            updateActionButton()
        }
    }
}
