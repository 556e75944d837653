package unnamed

import javax.inject.Inject

class FavoriteCardsViewModel @Inject constructor(
    private val getAllFavoriteCardsUseCase: CardRepositoryHolder,
    private val getAllLocalFavoriteCardsUseCase: CardInteractor,
    private val saveAllFavoriteCardsUseCase: CardRepositoryHolder2,
    private val saveFavoriteCardUseCase: CardRepositoryHolder3,
    private val renameFavoriteCardUseCase: CardRepositoryHolder5,
    private val removeFavoriteCardUseCase: RemoveFavoriteCardUseCase,
    private val removeLocalFavoriteCardUseCase: CardRepositoryHolder4,
    private val cardModelMapper: CardMapper
) : BaseViewModel() {

    /**
     * Created without an initial value, so observers receive nothing until an event is set.
     */
    private val mutableState: MutableLiveData<CardListEvent> = MutableLiveData()
    /**
     * Same instance as mutableState, so values set through either reach the same observers.
     */
    val state: MutableLiveData<CardListEvent> = mutableState
}
