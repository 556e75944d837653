package unnamed

import android.os.Bundle
import kotlin.Unit

/**
 * Opens the success screen with the new virtual card once the view model reports success.
 */
internal suspend fun VirtualCardFragment.observeVirtualCard() {
    cardLazy.value.stateFlow.collect {
        if (it.isSuccess) {
            val fragment = VirtualCardSuccessFragment()
            fragment.arguments = Bundle().apply { putParcelable("card", cardLazy.value.virtualCard) }
            FragmentNavigator.openFragment(requireActivity(), fragment, "VIRTUAL_CARD_SUCCESS", SlideDirection.SLIDE)
        }
    }
}
