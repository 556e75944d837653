package unnamed

import com.google.gson.internal.LinkedTreeMap

private fun PaymentHistoryListViewModel.getThirdPartyCardHistoryList(historyState: ThirdPartyCardModel) {

    val sectionList = mutableSetOf<HistorySection>()
    val sectionMap = LinkedTreeMap<String, MutableSet<HistoryModel>>()
    // The arguments are swapped, so items are ordered newest historyDate first.
    historyState.historyModelList.sortedWith(Comparator { b, a -> compareValues(a.historyDate, b.historyDate) }).forEach {
        "history_model: $it ---- ${it.formatCreatedAt()}".log("payment_history_vm")

        // LinkedTreeMap keeps insertion order, so date groups stay newest first.
        if (it.formatCreatedAt().isNotEmpty() && sectionMap.containsKey(it.formatCreatedAt())) {
            sectionMap[it.formatCreatedAt()]?.add(it)
        } else {
            sectionMap[it.formatCreatedAt()] = mutableSetOf(it)
        }
    }

    sectionMap.keys.forEach {
        // currentFilter lives on the view model, so a key matching the last header from an earlier
        // call gets no new header.
        if (it != currentFilter) {
            currentFilter = it
            sectionList.add(HistorySection(true, header = it))
        }
        sectionMap.getValue(it).forEach { itb ->
            sectionList.add(HistorySection(isHeader = false, t = itb))
        }
    }
    "section_map: $sectionMap".log("payment_history_vm")
    "section_list: $sectionList".log("payment_history_vm")

    result.value = HistoryEvent.Loaded(ArrayList(sectionList))
}
