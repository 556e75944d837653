package unnamed

import javax.inject.Inject

class PaymentHistoryViewModel @Inject constructor(
    val paymentHistoryUseCase: PaymentRepositoryHolder,
    val paymentTotalUseCase: PaymentTotalUseCase,
    val historyModelMapper: HistoryModelMapper,
) : BaseViewModel() {
    val historyLiveData = dd2<HistoryEvent>()
    /**
     * The same instance as historyLiveData, exposed under its declared type.
     */
    val historyData: dd2<HistoryEvent> = historyLiveData
    /**
     * Empty string until a filter is chosen.
     */
    var currentFilter: String = ""
}
