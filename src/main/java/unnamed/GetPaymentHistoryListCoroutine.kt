/*
 * Loads one page of payment history off the main thread and groups entries by their formatted
 * creation date. The result is a flat list of header and item rows. It is published to
 * historyLiveData, and then Done is sent through events.
 */
package unnamed

import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaymentHistoryViewModel.getPaymentHistoryList(
    request: CardModel2?,
    accountId: String?,
    locale: String?,
    paging: HistoryType?,
    page: Int
) {
    val result = withContext(Dispatchers.IO) {
        // A null request ends withContext at once with an empty Loaded event, so the repository is
        // never called.
        val response = paymentHistoryUseCase.paymentRepository.getPaymentHistory(
            request?.number ?: return@withContext HistoryEvent.Loaded(mutableListOf()),
            accountId,
            locale,
            paging,
            page,
            20
        )
        val resultSet = mutableSetOf<HistorySection>()

        // Keeps insertion order, so sections follow the order of the sorted list
        val sectionMap = LinkedTreeMap<String, MutableSet<HistoryModel>>()
        // Sorted in reverse natural order of HistoryModel, and the insertion-ordered keys keep the
        // dates in that same order.
        val list = response.map(historyModelMapper::map).sortedWith(reverseOrder())

        list.forEach { historyModel ->
            logValue("history_model: $historyModel ---- ${historyModel.formatCreatedAt()}", "payment_history_vm")
            // An entry with an empty formatted date always takes the else branch, so it replaces
            // any earlier set under the empty key.
            if(historyModel.formatCreatedAt().isNotEmpty() && sectionMap.containsKey(historyModel.formatCreatedAt())) {
                sectionMap[historyModel.formatCreatedAt()]?.add(historyModel)
            } else {
                sectionMap[historyModel.formatCreatedAt()] = mutableSetOf(historyModel)
            }
        }

        // currentFilter lives on the view model across calls, so no header is added when this
        // page's first date equals the previous page's last date. For example, pages ending and
        // starting on the same date share one header.
        sectionMap.keys.forEach { s ->
            if(s != currentFilter) {
                currentFilter = s
                resultSet.add(HistorySection(true, header = s))
            }

            sectionMap.getValue(s).forEach { historyModel ->
                resultSet.add(HistorySection(false, item = historyModel))
            }
        }

        logValue("section_map: $sectionMap", "payment_history_vm")
        logValue("section_list: $resultSet", "payment_history_vm")

        HistoryEvent.Loaded(resultSet.toMutableList().also {
            logValue("old list: $it", "payment_history_vm")
        })
    }

    logValue("result list: $result", "payment_history_vm")
    // Set directly because execution is back on the caller's context after withContext returns.
    historyLiveData.value = result
    events.postValue(CardDetailEvent.Done)
}
