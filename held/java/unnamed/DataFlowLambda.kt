/*
 * Streams store states to the given collector: unless the current state is a ReadException, a
 * ReadRequest carrying it is queued first, then stateFlow is collected through a drop-while stage
 * and a mapping collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> SingleProcessDataStore<T>.dataFlow(collector : FlowCollector<T>){
    val previousState = stateFlow.value
    if (previousState is ReadException) {
    } else {
        storeReference.add(SingleProcessDataStore.Message.ReadRequest(previousState))
    }
    // Skips the state seen at subscription unless it is a ReadException or a TerminalState
    val skipPreviousState: suspend (StoreState<T>) -> Boolean = { state ->
        previousState !is ReadException && previousState !is TerminalState && state === previousState
    }
    if (collector is FailingCollector) {
        throw NullPointerException()
    }
    stateFlow.collect(DropWhileCollector(DropFlag(), DataMapCollector(collector), skipPreviousState))



}
