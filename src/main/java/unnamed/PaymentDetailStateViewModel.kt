package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Tops up a card's balance with a bank card: the server returns the payment page, which
 * paymentUrl hands to the screen.
 */
class PaymentDetailStateViewModel @Inject constructor(
    private val balanceUseCase: BalanceUseCase
) : BaseViewModel() {
    val mutableCount = LiveState<Int>()
    val paymentUrl = SingleLiveEvent<String>()

    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        events.post(CardDetailEvent.Error(throwable))
    }

    fun pay(card: CardModel2, amount: Int) {
        events.post(CardDetailEvent.Loading)
        viewModelScope.launch(errorHandler) {
            val url = withContext(Dispatchers.IO) {
                balanceUseCase.balanceRepository.getBalancePayUrl(amount, card.number)
            }
            events.value = CardDetailEvent.Loaded
            paymentUrl.setValue(url)
        }
    }
}
