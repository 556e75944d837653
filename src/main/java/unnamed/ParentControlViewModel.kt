package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.Unit

/**
 * The parent-control (third-party) card list: pages of 20 cards from the repository, the card the
 * user opens, and the edit/select mode of the list.
 */
class ParentControlViewModel @Inject constructor(
    val cardsRepository: CardRepository,
    val cardMapper: ThirdPartyCardModelMapper
) : BaseViewModel() {

    val cardsState = LiveState<ParentControlEvent>()
    val cardsLiveData: LiveData<ParentControlEvent> get() = cardsState

    /** True while the list is in select mode (submitting is cleared). */
    val clearSubmitMode = LiveState<Boolean>()

    /** Pause between two reloads of PeriodicCardUpdateCoroutine, in milliseconds. */
    val updateInterval: Long = UPDATE_INTERVAL

    /** Loads one page (1 first) and publishes it. */
    suspend fun fetchCards(page: Int) = coroutineScope { loadCardsTask(page)(this) }

    fun loadCards(page: Int) {
        viewModelScope.launch(ParentControlErrorHandler(this), block = loadCardsTask(page))
    }

    fun setClearSubmitMode(clear: Boolean) {
        clearSubmitMode.value = clear
    }

    fun selectCard(card: ThirdPartyCardModel) {
        cardsState.value = ParentControlEvent.OpenCard(card)
    }

    companion object {
        const val UPDATE_INTERVAL = 60_000L
    }
}
