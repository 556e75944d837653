/*
 * Sorts third-party history models in descending order and groups them by formatted creation date.
 * Gson's LinkedTreeMap iterates keys in insertion order, which is newest first here. The groups
 * are then flattened into header and item sections and published on historyLiveData.
 */
package unnamed

import com.google.gson.internal.LinkedTreeMap

fun PaymentHistoryViewModel.getThirdPartyCardHistoryList(historyState: ThirdPartyCardModel) {

    // A set, so equal sections are kept only once, in insertion order.
    val sectionList = mutableSetOf<HistorySection>()
    val sectionMap = LinkedTreeMap<String, MutableSet<HistoryModel>>()
    historyState.historyModelList.sortedWith(Comparator { b, a -> compareValues(a, b) }).forEach {
        logValue("history_model: $it ---- ${it.formatCreatedAt()}", "payment_history_vm")

        if (it.formatCreatedAt().isNotEmpty() && sectionMap.containsKey(it.formatCreatedAt())) {
            sectionMap[it.formatCreatedAt()]?.add(it)
        } else {
            sectionMap[it.formatCreatedAt()] = mutableSetOf(it)
        }
    }

    sectionMap.keys.forEach {
        // currentFilter persists on the view model between calls. A date equal to the last one
        // seen gets no header row.
        if (it != currentFilter) {
            currentFilter = it
            sectionList.add(HistorySection(true, header = it))
        }
        sectionMap.getValue(it).forEach { itb ->
            sectionList.add(HistorySection(isHeader = false, item = itb))
        }
    }
    logValue("section_map: $sectionMap", "payment_history_vm")
    logValue("section_list: $sectionList", "payment_history_vm")

    historyLiveData.value = HistoryEvent.ThirdPartyLoaded(ArrayList(sectionList))
}
