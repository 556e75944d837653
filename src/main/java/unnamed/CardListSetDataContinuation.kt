/*
 * For each screen state it collects, shows the virtual card panel and the default card panel only
 * while that kind of card is missing, and picks a matching onboarding title.
 */
package unnamed

import com.talleza.app.R
import kotlinx.coroutines.flow.collect

suspend fun CardListFragment.setData() {
    cardListScreen.state.collect {
        if (!it.hasVirtualCard()) {
            mcvVirtualCard.visible()
        } else {
            mcvVirtualCard.gone()
        }

        if (!it.hasEnoughPhysicalCards()) {
            mcvDefaultCard.visible()
        } else {
            mcvDefaultCard.gone()
        }

        when {
            // Branches are checked in order, so an empty list always wins; no virtual card plus
            // enough physical cards gets the first-virtual-card title.
            it.cards.isEmpty() -> {
                onboardingTitleView.setText(R.string.virtual_card_onboarding_title_open_first_card)
            }
            !it.hasVirtualCard() && it.hasEnoughPhysicalCards() -> {
                onboardingTitleView.setText(R.string.virtual_card_onboarding_title_open_first_virtual_card)
            }
            else -> {
                onboardingTitleView.setText(R.string.virtual_card_onboarding_title)
            }
        }
    }
}
