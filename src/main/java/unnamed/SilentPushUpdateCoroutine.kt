/*
 * Switches to the IO dispatcher to set a third-party card's notification flag through the
 * repository, and suspends until that is done.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardDetailViewModel.updateSilentPushState(card: ThirdPartyCardModel, flag: Boolean) {
    withContext(Dispatchers.IO) {
        sendPushToThirdPartyCardUseCase.repository.unChangeAccountNotification(card.id, flag)
    }
}
