/*
 * Creates a virtual card on the server, then reloads and saves all cards and keeps the last
 * virtual one for the success screen. Progress goes out through stateFlow as Loading, then Success
 * or Error with a message; update changes only the error text.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Unit

/**
 * Opens a virtual card (POST /client/card/virtual/create/), then reloads the user's cards so the
 * new virtual card can be shown.
 */
class VirtualCardViewModel @Inject constructor(
    private val getAllCardsUseCase: GetAllCardsUseCase,
    private val saveAllCardsUseCase: SaveAllCardsUseCase,
    private val cardModelMapper: CardMapper
) : BaseViewModel() {

    /**
     * Each step replaces the whole state, so fields such as error are dropped unless they are
     * copied.
     */
    private val state = MutableStateFlow(VirtualCardState(commonState = CardDetailEvent.Idle))
    val stateFlow: StateFlow<VirtualCardState> = state

    /** The virtual card, once it is opened. */
    var virtualCard: CardModel2? = null
        private set

    fun obtainEvent() {
        // The block runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(block = obtainEventBlock(this))
    }

    suspend fun processEvent() {
        try {
            onCreateVirtualCard()
        } catch (e: Throwable) {
            // A failure in creating, loading or saving lands here, and virtualCard keeps its
            // earlier value.
            state.value = VirtualCardState(commonState = CardDetailEvent.Error(e), error = e.getStringMessage())
        }
    }

    suspend fun onCreateVirtualCard() {
        state.value = VirtualCardState(commonState = CardDetailEvent.Loading)
        // Network and storage calls run on the IO dispatcher, and state updates resume on the
        // caller's context.
        val card = withContext(Dispatchers.IO) {
            getAllCardsUseCase.repository.createVirtualCard()
            val cards = getAllCardsUseCase.invoke()
            saveAllCardsUseCase.invoke(cards)
            // With several virtual cards the last one in list order wins. With none, the card is
            // null and success is still set.
            cards.map { cardModelMapper.toModel(it) }.lastOrNull { it.isVirtual() }
        }
        virtualCard = card
        state.value = VirtualCardState(isSuccess = true, commonState = CardDetailEvent.Success)
    }

    /** Sets the error shown (null clears it). */
    fun update(error: String?) {
        state.value = state.value.copy(error = error)
    }
}
