/*
 * View model for favourite cards. It loads, removes and renames cards through repository holders
 * and publishes results through two LiveData streams: list changes in mutableState and screen
 * events in events. Every operation runs in viewModelScope under a FavoriteCardsErrorHandler bound
 * to this view model. Repository calls switch to the IO dispatcher, and LiveData is assigned after
 * returning to the scope's main dispatcher. Removal is delegated to removeCardJob.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class FavoriteCardsViewModel @Inject constructor(
    val getAllFavoriteCardsUseCase: CardRepositoryHolder,
    val getAllLocalFavoriteCardsUseCase: CardRepositoryHolder,
    val saveAllFavoriteCardsUseCase: CardRepositoryHolder2,
    val saveFavoriteCardUseCase: CardRepositoryHolder3,
    val renameFavoriteCardUseCase: CardRepositoryHolder5,
    val removeFavoriteCardUseCase: RemoveFavoriteCardUseCase,
    val removeLocalFavoriteCardUseCase: CardRepositoryHolder4,
    val cardModelMapper: CardMapper
) : BaseViewModel() {

    val mutableState: MutableLiveData<CardListEvent> = MutableLiveData()
    /**
     * state is the same object as mutableState, so a value set on either one reaches all
     * observers.
     */
    val state: MutableLiveData<CardListEvent> = mutableState

    /**
     * Reloads the favourite cards from the server and keeps them locally.
     */
    fun refresh() {
        viewModelScope.launch(FavoriteCardsErrorHandler(this)) {
            val cards = withContext(Dispatchers.IO) {
                // The fetched list is stored locally before it is mapped, so the local copy keeps
                // the repository's form rather than CardModel.
                getAllFavoriteCardsUseCase.cardRepository.getAllFavoriteCards()
                    .also { saveAllFavoriteCardsUseCase.cardRepository.setFavoriteCards(it) }
                    .map(cardModelMapper::toModel)
            }
            // An empty result gives Empty rather than Loaded with an empty list; for example, zero
            // cards gives Empty and three cards gives Loaded.
            mutableState.value = if (cards.isEmpty()) CardListEvent.Empty else CardListEvent.Loaded(cards)
            events.value = CardDetailEvent.Refresh
        }
    }

    /** Removes the favourite card shown at position. */
    fun removeCard(card: CardModel2, position: Int) {
        viewModelScope.launch(FavoriteCardsErrorHandler(this)) {
            removeCardJob(card, position)
        }
    }

    /**
     * Renames the favourite card on the server and in the local copy; the list row at position
     * is updated.
     */
    fun renameCard(card: CardModel2, name: String, position: Int) {
        // Loading is posted before the coroutine starts, so observers see it before any repository
        // call runs.
        events.post(CardDetailEvent.Loading)
        viewModelScope.launch(FavoriteCardsErrorHandler(this)) {
            // copy changes only the name and keeps every other field of the card.
            val renamed = card.copy(name = name)
            withContext(Dispatchers.IO) {
                // A null id makes checkNotNull throw IllegalStateException inside the coroutine,
                // so neither the server nor the cache is touched.
                renameFavoriteCardUseCase.cardRepository.renameFavoriteCard(checkNotNull(card.id).toString(), name)
                // The cache is written only after the server rename returns without throwing.
                saveFavoriteCardUseCase.cardRepository.cacheFavoriteCard(cardModelMapper.toDto(renamed))
            }
            // position is passed through unchanged so observers can update that single row.
            mutableState.value = CardListEvent.Updated(renamed, position)
            events.value = CardDetailEvent.Renamed
        }
    }
}
