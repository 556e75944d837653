/*
 * Starts loading all cards once, when the view model is created, by running getAllCardsSuspend
 * with CardsErrorHandler handling its failures.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch

class CardsViewModel @Inject constructor(
    val getAllCardsUseCase: GetAllCardsUseCase,
    val cardModelMapper: CardMapper
) : BaseViewModel() {
    val cardsState = LiveState<CardListEvent>()

    init {
        viewModelScope.launch(CardsErrorHandler(this)) { getAllCardsSuspend() }
    }
}
