/*
 * Collects view-model state on the fragment, stores each state, and shows, hides or relabels the
 * new-card button by which card kinds that state holds.
 */
package unnamed

import com.talleza.app.R
import kotlinx.coroutines.flow.collectLatest

suspend fun CardInfoFragment.setData()
{
    // collectLatest cancels an unfinished block when newer state arrives.
    viewModel.state.collectLatest {
        stateHolder = it

        // With neither card kind present no branch matches, so the button keeps its previous look.
        when {
            it.hasPhysicalCard() && it.hasVirtualCard() -> {
                buttonOpenNewCard.hide()
            }

            it.hasVirtualCard() && !it.hasPhysicalCard() -> {
                cardActionIcon.setImageResource(R.drawable.ic_plus)
                cardActionText.setText(R.string.virtual_card_add_default_card_2)
                buttonOpenNewCard.show()
            }

            it.hasPhysicalCard() && !it.hasVirtualCard() -> {
                buttonOpenNewCard.show()
            }
        }
    }
}
