/*
 * Exposes cached cards, a one-shot favourite update, a one-shot error and the card picked in the
 * card dialog as LiveData to the UI. Loading is started by getCards and runs in GetCardsCoroutine,
 * which gets this ViewModel and the filter.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.Unit

class CardListViewModel @Inject constructor(
    val getAllLocalCardsUseCase: GetAllLocalCardsUseCase,
    val cardModelMapper: CardMapper
) : BaseViewModel() {

    val cardsMutable: MutableLiveData<List<CardModel2?>> = MutableLiveData()
    /**
     * The same object as cardsMutable, so values posted to one are seen through the other.
     */
    val cards: MutableLiveData<List<CardModel2?>> = cardsMutable

    private val favoriteUpdateMutable = SingleLiveEvent<CardModel2?>()
    val favoriteUpdate: SingleLiveEvent<CardModel2?> = favoriteUpdateMutable

    private val errorMutable = SingleLiveEvent<CardModel2>()
    val error: SingleLiveEvent<CardModel2> = errorMutable

    /** The card picked in the card dialog. */
    val selectedCard = SingleLiveEvent<CardModel2>()

    /**
     * Each click pushes the card into selectedCard, which observers receive once.
     */
    val onCardClick: (CardModel2) -> Unit = { selectedCard.setValue(it) }

    /** Loads the cached cards, leaving out filter when it is given. */
    fun getCards(filter: CardModel2?) {
        // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared.
        viewModelScope.launch { GetCardsCoroutine(this@CardListViewModel, filter)() }
    }

}
