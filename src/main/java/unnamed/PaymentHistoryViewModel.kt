package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import javax.inject.Inject

class PaymentHistoryViewModel @Inject constructor(
    val paymentHistoryUseCase: PaymentRepositoryHolder,
    val paymentTotalUseCase: PaymentTotalUseCase,
    val historyModelMapper: HistoryModelMapper,
) : BaseViewModel() {
    val historyLiveData = SingleLiveEvent<HistoryEvent>()
    /**
     * The same instance as historyLiveData, exposed under its declared type.
     */
    val historyData: SingleLiveEvent<HistoryEvent> = historyLiveData
    /**
     * Empty string until a filter is chosen.
     */
    var currentFilter: String = ""

    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        events.postValue(CardDetailEvent.Error(throwable))
    }

    /**
     * Loads one page of the card's history; the list arrives in historyData as HistoryEvent.Loaded.
     */
    fun loadCards(page: Int, card: CardModel2?, historyType: HistoryType?, startDate: String?, endDate: String?) {
        events.post(CardDetailEvent.Loading)
        viewModelScope.launch(errorHandler) {
            getPaymentHistoryList(card, startDate, endDate, historyType, page)
        }
    }

    /**
     * Loads the income and expense totals of the card for the period into historyData.
     */
    fun loadPayments(card: CardModel2?, historyType: HistoryType?, startDate: String?, endDate: String?) {
        viewModelScope.launch(errorHandler) {
            TotalAmountLoader(this@PaymentHistoryViewModel, card, startDate, endDate, historyType).load()
        }
    }

    /**
     * A third-party card carries its own latest history, so nothing is requested.
     */
    fun loadThirdParty(thirdPartyCardModel: ThirdPartyCardModel) {
        getThirdPartyCardHistoryList(thirdPartyCardModel)
    }
}
