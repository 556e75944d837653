/*
 * Fetches third-party cards with arguments 1 and 20 and maps each through the view model's card
 * mapper.
 */
package unnamed

class FetchCardsContinuation(
    private val viewModel: ParentControlViewModel
) {
    suspend operator fun invoke(): List<ThirdPartyCardModel> {
        return viewModel.cardsRepository.getThirdPartyCardList(1, 20).map { card ->
            viewModel.cardMapper.map(card)
        }
    }
}
