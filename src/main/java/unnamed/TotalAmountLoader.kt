/*
 * Fetches payment totals on the IO dispatcher and sets them as a Totals event on the view model's
 * history live data. With no transaction number the event is Totals(0, 0) and the repository is
 * not called.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TotalAmountLoader(
    private val viewModel: PaymentHistoryViewModel,
    private val transaction: CardModel2?,
    private val cardNumber: String?,
    private val amount: String?,
    private val request: HistoryType?
) {
    suspend fun load() {
        val event = withContext(Dispatchers.IO) {
            val number = transaction?.number ?: return@withContext HistoryEvent.Totals(0, 0)
            val result = viewModel.paymentTotalUseCase.repository.getTotalAmount(
                number,
                cardNumber,
                amount,
                request
            )
            HistoryEvent.Totals(result.first, result.second)
        }
        // Runs after withContext returns to the caller's context, which must be the main thread
        // because LiveData.setValue requires it.
        viewModel.historyLiveData.setValue(event)
    }
}
