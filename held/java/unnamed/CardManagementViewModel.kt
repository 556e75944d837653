package unnamed

import javax.inject.Inject

class CardManagementViewModel @Inject constructor(
    val blockCardUseCase: BlockCardUseCase,
    val unblockCardUseCase: UnblockCardUseCase,
    val renameCardUseCase: RenameCardUseCase,
    val saveCardUseCase: SaveCardUseCase,
    val removeCardUseCase: RemoveCardUseCase,
    val removeLocalCardUseCase: RemoveLocalCardUseCase,
    val setMainCardUseCase: SetMainCardUseCase,
    val deleteThirdPartyCardUseCase: DeleteThirdPartyCardUseCase,
    val sendPushToThirdPartyCardUseCase: SendPushToThirdPartyCardUseCase,
    val renameCardThirdPartyCardUseCase: RenameCardThirdPartyCardUseCase,
    val cardModelMapper: CardMapper
) : BaseViewModel() {
    /**
     * One event stream serves every card operation listed in the constructor.
     */
    val cardState = LiveState<CardListEvent>()
    /**
     * Returns the same instance as cardState.
     */
    val cardStateLive: LiveState<CardListEvent> get() = cardState
}
