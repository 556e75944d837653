/*
 * Hosts the transfer tabs in a ViewPager. readArguments turns an optional TransferArgs into
 * transferBalance and may change the starting tab. initViews sets the toolbar and looks up the tab
 * layout and pager. observeState then fills the pages through TransferSetFragmentsCoroutine and
 * selects tabPosition. onCreate injects dependencies after the base setup.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talleza.app.R
import kotlinx.coroutines.launch

class TransferContainerFragment : BaseLoadingFragment(R.layout.fragment_transfer_container) {
    lateinit var tabLayout : TabLayout
    lateinit var viewPager : ViewPager
    var transferBalance: CardModel2? = null
    /**
     * Stays 1 when there are no arguments or they are not TransferArgsWithCards.
     */
    var tabPosition: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        val transferBalanceArg = bundle?.getParcelable<TransferArgs>("transfer_balance_param")
        transferBalance = when (transferBalanceArg) {
            // Missing arguments leave transferBalance null. Otherwise TransferParamsMapper
            // converts them.
            null -> null
            else -> TransferParamsMapper.toCardModel(transferBalanceArg)
        }
        // With cards, the starting page index is the card count. For example, cardCount 0 opens
        // the first tab.
        when (transferBalanceArg) {
            is TransferArgs.TransferArgsWithCards -> tabPosition = transferBalanceArg.cardCount
            else -> {}
        }
    }

    override fun initViews(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setTitle(R.string.transfer)
            setTitleTextColor(ResourcesCompat.getColor(resources,
                android.R.color.white, null))
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById<ViewPager>(R.id.viewPager).apply {
            // Keeps up to three pages on each side of the current one alive instead of recreating
            // them.
            offscreenPageLimit = 3
        }
    }

    override fun observeState() {
        // Runs in lifecycleScope, so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            // The pages and tabs are set first so that setting currentItem also moves the selected tab.
            TransferSetFragmentsCoroutine(this@TransferContainerFragment).invoke()
            // Runs only after the fragment coroutine returns.
            viewPager.currentItem = tabPosition
        }
    }
}
