package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The home pager: parent control first, then one page per card, then the add-card page while
 * there are fewer than five pages.
 */
class CardPagerAdapter(
    fragmentManager: FragmentManager,
    val fragments: List<Fragment>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    companion object {
        private const val MAX_PAGES = 5

        /** The pages for the given cards; each card page gets the card and the number of cards. */
        fun pages(cards: List<CardModel2>): List<Fragment> {
            val pages = ArrayList<Fragment>()
            pages.add(ParentControlFragment().apply { arguments = Bundle() })
            for (card in cards) {
                pages.add(CardInfoFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("card", card)
                        putInt("card_count", cards.size)
                    }
                    // Known before the pager creates the page: MainFragment's action button reads it.
                    this.card = card
                })
            }
            if (pages.size < MAX_PAGES) pages.add(CardListFragment().apply { arguments = Bundle() })
            return pages
        }
    }
}
