/*
 * Renames a third-party card on the IO dispatcher, copying the name the repository returns into
 * both the model and its nested card model. Back on the caller's context, it publishes the success
 * state and then the Renamed event. A repository exception skips both.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun renameThirdPartyCard(v: CardDetailViewModel, thirdPartyCardModel: ThirdPartyCardModel, substring: String) {
    with(
        withContext<CardListEvent.Success<ThirdPartyCardModel>>(Dispatchers.IO) {
            val name: String = v.renameCardThirdPartyCardUseCase.repository.renameThirdPartyCard(
                thirdPartyCardModel.id,
                substring
            )
            CardListEvent.Success(
                thirdPartyCardModel.copy(
                    name = name,
                    cardModel = thirdPartyCardModel.cardModel.copy(name = name)
                )
            )
        }
    ) {
        v.cardState.setValue(this)
        v.events.setValue(CardDetailEvent.Renamed)
    }
}
