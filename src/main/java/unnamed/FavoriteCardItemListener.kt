package unnamed

import android.os.Bundle

/**
 * A tap on a favourite card: opens the transfer sheet with that card as the recipient.
 */
class FavoriteCardItemListener(private val fragment: FavoriteCardListFragment) {
    fun onClick(card: CardModel2) {
        TransferDialog().apply {
            arguments = Bundle().apply { putParcelable("card", card) }
        }.show(fragment.childFragmentManager, "transfer")
    }
}
