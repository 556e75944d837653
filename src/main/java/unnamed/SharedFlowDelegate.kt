package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** The shared flow a FlowAdapter collects from. */
interface SharedFlowDelegate {
    suspend fun collect(collector: FlowCollector<*>)
}
