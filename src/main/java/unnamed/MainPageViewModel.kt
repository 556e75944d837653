/*
 * Supplies the main page's card list from two sources that write the same state flow and cards
 * LiveData. mainLoadStarter maps the cards stored on the device, and getRemoteCards fetches from
 * the server on the IO dispatcher, saves the result, maps it and publishes it. The later write
 * wins, except that stored cards never replace a list already published. Around the remote load,
 * events goes to Loading, then Success or Error.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.Unit

class MainPageViewModel @Inject constructor(
    private val getAllCardsUseCase: GetAllCardsUseCase,
    private val getAllLocalCardsUseCase: GetAllLocalCardsUseCase,
    private val saveAllCardsUseCase: SaveAllCardsUseCase,
    private val cardModelMapper: CardMapper,
) : BaseViewModel() {

    private val mutableCards = MutableLiveData<List<CardModel2>>()
    val cards: LiveData<List<CardModel2>> = mutableCards

    val state = MutableStateFlow(CardInfoState())

    /** Shows the cards kept on the device while the server's list loads. */
    val mainLoadStarter: suspend CoroutineScope.() -> Unit = {
        val localCards = withContext(Dispatchers.IO) {
            getAllLocalCardsUseCase.execute().map { cardModelMapper.toModel(it) }
        }
        // The server's list may have come first: the stored cards are shown only until it does.
        if (mutableCards.value == null) {
            state.value = CardInfoState(localCards)
            mutableCards.value = localCards
        }
    }

    fun getRemoteCards() {
        // Any exception from the fetch, save or mapping becomes an Error event, so Loading is then
        // followed by Error instead of Success and the shown cards stay unchanged.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            events.value = CardDetailEvent.Error(throwable.getStringMessage())
        }
        viewModelScope.launch(exceptionHandler) {
            events.value = CardDetailEvent.Loading
            val newCards = withContext(Dispatchers.IO) {
                val remoteEvent = getAllCardsUseCase.invoke()
                // Saving comes before mapping, so a failed save publishes nothing.
                saveAllCardsUseCase.invoke(remoteEvent)
                val newCards = remoteEvent.map { cardModelMapper.toModel(it) }
                CardListEvent.Loaded(newCards)
            }
            state.value = CardInfoState(newCards.cards)
            mutableCards.value = newCards.cards
            events.value = CardDetailEvent.Success
        }
    }
}
