/*
 * Drives the card detail screen. UI events and the public actions call use-case repositories
 * inside launchWithLoading, which posts Loading and routes failures to CardDetailExceptionHandler.
 * Results go out on three channels: cardState carries card events, and cardLiveData derives the
 * current card from it; viewState carries dialogs and toggles; navigation carries screens to open.
 * The fields card and thirdPartyCard hold what the screen shows, and they choose the path that
 * making a card main, unbinding, reloading and renaming take.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Unit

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
    val cardModelMapper: CardMapper,
    val thirdPartyCardModelMapper: ThirdPartyCardModelMapper
) : BaseViewModel() {
    val cardState = LiveState<CardListEvent>()
    /**
     * Returns the same object as cardState, so observers of either receive the same events.
     */
    val cardStateLive: LiveState<CardListEvent> get() = cardState

    /** The card after each change (block, rename, reload); null for other results. */
    val cardLiveData: LiveData<CardModel2?> = cardState.map { event ->
        when (event) {
            is CardListEvent.CardLoaded -> event.card
            is CardListEvent.Updated -> event.cardModel
            is CardListEvent.ThirdPartyCardLoaded -> event.model.cardModel
            is CardListEvent.Success<*> -> (event.value as? ThirdPartyCardModel)?.cardModel
            else -> null
        }
    }

    /** Results the card screen shows (CardViewState). */
    val viewState = LiveState<CardViewState>()

    /** Other screens the card screen is asked to open. */
    val navigation = SingleLiveEvent<Any>()

    /** The card the screen shows, and the parent-control card if it shows one. */
    var card: CardModel2? = null
    var thirdPartyCard: ThirdPartyCardModel? = null

    /**
     * Navigation events are sent as the event object itself. Unbinding and reloading do nothing
     * while thirdPartyCard is null. Making a card main prefers the card in cardLiveData over the
     * card field.
     */
    fun sendUiEvent(event: CardUiEvents) {
        when (event) {
            is CardUiEvents.ParentControlsPayments,
            is CardUiEvents.ReplenishBalance,
            is CardUiEvents.BindAccountsSend -> navigation.setValue(event)
            is CardUiEvents.UnlinkCardSend -> viewState.value = CardViewState.ShowUnbindDialog
            is CardUiEvents.SilentModeSend -> viewState.value = CardViewState.SilentMode(event.silent)
            is CardUiEvents.MakeMainCardSend -> (cardLiveData.value ?: card)?.let { makeMain(it) }
            is CardUiEvents.UnbindCard -> thirdPartyCard?.let { card ->
                launchWithLoading {
                    // The card is shown as not main only if unbindCardSuspend leaves CardUnbound
                    // in cardState; any other state leaves viewState unchanged.
                    unbindCardSuspend(card.id)
                    if (cardState.value is CardListEvent.CardUnbound) viewState.value = CardViewState.MakeMainCard(false)
                }
            }
            is CardUiEvents.PushNotificationSend -> launchWithLoading {
                // The toggle view state is set only after the update returns; if the update
                // throws, the handler takes over and the toggle state is not set.
                updateSilentPushState(event.card, event.enabled)
                viewState.value = CardViewState.EnablePushNotification(event.enabled)
            }
            is CardUiEvents.CardListByAdlidSend -> thirdPartyCard?.let { card ->
                launchWithLoading {
                    // Fetches and maps the card on IO. The new model replaces thirdPartyCard
                    // before the event is posted, so later renames use the reloaded card.
                    val model = withContext(Dispatchers.IO) {
                        thirdPartyCardModelMapper.map(deleteThirdPartyCardUseCase.cardRepository.getThirdPartyCard(card.id))
                    }
                    thirdPartyCard = model
                    cardState.value = CardListEvent.ThirdPartyCardLoaded(model)
                    events.value = CardDetailEvent.HideLoading
                }
            }
        }
    }

    /**
     * The card and block flag go to BlockCardCoroutine, which runs inside the loading job.
     */
    fun blockCard(card: CardModel2, block: Boolean) = launchWithLoading { BlockCardCoroutine(this, block, card)() }

    fun renameCard(card: CardModel2, name: String) = launchWithLoading {
        // A set thirdPartyCard always takes priority, even when the card argument is a different
        // card.
        val thirdParty = thirdPartyCard
        if (thirdParty != null) renameThirdPartyCard(this, thirdParty, name) else renameCardCoroutine(this, card, name)
    }

    fun removeCard(card: CardModel2) = launchWithLoading {
        // The server deletion runs first. If it throws, the local card stays and Close is never
        // posted.
        withContext(Dispatchers.IO) {
            removeCardUseCase.repository.deleteCard(card.number)
            removeLocalCardUseCase.repository.removeLocalCard(card.number)
        }
        events.value = CardDetailEvent.HideLoading
        cardState.value = CardListEvent.Close
    }

    private fun makeMain(card: CardModel2) = launchWithLoading {
        withContext(Dispatchers.IO) { setMainCardUseCase.repository.setMainCard(card.number) }
        events.value = CardDetailEvent.HideLoading
        // Posts a copy marked main instead of refetching, so cardLiveData shows the card as main
        // right away.
        cardState.value = CardListEvent.CardLoaded(card.copy(main = true))
        viewState.value = CardViewState.MakeMainCard(true)
    }

    /**
     * Loading is posted inside the launched coroutine, before the block runs. HideLoading is not
     * posted here; each block that needs it posts it itself.
     */
    private fun launchWithLoading(block: suspend () -> Unit) {
        viewModelScope.launch(CardDetailExceptionHandler(this)) {
            events.value = CardDetailEvent.Loading
            block()
        }
    }
}
