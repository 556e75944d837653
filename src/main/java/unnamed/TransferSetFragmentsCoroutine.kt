/*
 * Builds the transfer screen's pager from up to three pages. The optional first page is a
 * TransferFragment for the current tab position, the second is a TransferFragment with position 0,
 * and the last is a FavoriteCardListFragment. It then attaches the pages to the view pager and
 * labels the tabs. The same tabPosition > 1 check decides both the page count and the labels, so
 * the two branches must stay in step.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.talleza.app.R

class TransferSetFragmentsCoroutine(private val fragment: TransferContainerFragment) {
    suspend operator fun invoke() {
        val pages = arrayListOf<Fragment>()
        // With tabPosition 2, three pages are built; with 0 or 1, only two are built.
        if (fragment.tabPosition > 1) {
            // Throws IllegalArgumentException when transferBalance is null, before any page has
            // been added.
            val transferArgs = TransferArgs.TransferArgsWithCards(
                fragment.transferBalance
                    ?: throw IllegalArgumentException("Required value was null."),
                fragment.tabPosition
            )
            val transferFragment = TransferFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(
                        "transfer_balance_param",
                        transferArgs
                    )
                }
            }
            pages.add(transferFragment)
        }
        val otherArgs = TransferArgs.TransferArgsWithCards(
            fragment.transferBalance
                ?: throw IllegalArgumentException("Required value was null."), 0
        )
        pages.add(
            TransferFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(
                        "transfer_balance_param",
                        otherArgs
                    )
                }
            }
        )
        pages.add(FavoriteCardListFragment())
        fragment.viewPager.adapter =
            CardPagerAdapter(fragment.childFragmentManager, pages)
        // The tabs are created from the adapter here, so their labels can only be set after this
        // call.
        fragment.tabLayout.setupWithViewPager(fragment.viewPager)
        if (fragment.tabPosition > 1) {
            fragment.tabLayout.getTabAt(0)?.setText(R.string.mine)
            fragment.tabLayout.getTabAt(1)?.setText(R.string.other)
            fragment.tabLayout.getTabAt(2)?.setText(R.string.favorites)
        } else {
            fragment.tabLayout.getTabAt(0)?.setText(R.string.other)
            fragment.tabLayout.getTabAt(1)?.setText(R.string.favorites)
        }
        TabLayoutHelper.applyTabStyle(fragment.tabLayout)
    }
}
