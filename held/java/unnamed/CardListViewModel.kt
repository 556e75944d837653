package unnamed

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

class CardListViewModel @Inject constructor(
    private val getAllLocalCardsUseCase: GetAllLocalCardsUseCase,
    private val cardModelMapper: CardMapper
) : BaseViewModel() {

    private val cardsMutable: MutableLiveData<List<CardModel2?>> = MutableLiveData()
    /**
     * Exposes the same object as cardsMutable, so observers see every value set on it. Entries may
     * be null.
     */
    val cards: MutableLiveData<List<CardModel2?>> = cardsMutable

    private val favoriteUpdateMutable = SingleLiveEvent<CardModel2?>()
    val favoriteUpdate: SingleLiveEvent<CardModel2?> = favoriteUpdateMutable

    private val errorMutable = SingleLiveEvent<CardModel2>()
    val error: SingleLiveEvent<CardModel2> = errorMutable

}
