/*
 * Asks the card repository to delete the third-party card with cardId and returns its Boolean
 * result.
 */
package unnamed

suspend fun CardDetailViewModel.unbindCardResultSuspend(cardId: Int): Boolean {
    return deleteThirdPartyCardUseCase.cardRepository.deleteThirdPartyCard(cardId)
}
