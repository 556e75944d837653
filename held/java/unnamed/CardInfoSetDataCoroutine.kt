package unnamed

import com.talleza.app.R
import kotlinx.coroutines.flow.collectLatest

suspend fun CardInfoFragment.setData()
{
    // collectLatest cancels handling of a state once a newer one arrives. stateHolder keeps the
    // latest.
    settingsLazy.value.state.collectLatest {
        stateHolder = it

        // With neither card present, no branch runs and the button keeps its earlier visibility.
        when {
            it.hasPhysicalCard() && it.hasVirtualCard() -> {
                ViewUtils.hide(buttonOpenNewCard)
            }

            it.hasVirtualCard() && !it.hasPhysicalCard() -> {
                ivCardActionIcon.setImageResource(R.drawable.ic_plus)
                tvCardActionText.setText(R.string.virtual_card_add_default_card_2)
                ViewUtils.show(buttonOpenNewCard)
            }

            it.hasPhysicalCard() && !it.hasVirtualCard() -> {
                ViewUtils.show(buttonOpenNewCard)
            }
        }
    }
}
