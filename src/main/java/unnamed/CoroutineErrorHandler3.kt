package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Registered under HandlerFactory, so the context finds it as its failure handler.
 */
internal class CoroutineErrorHandler3(
    private val store: FactoryArgs
) : AbstractCoroutineContextElement(MethodFailureHandler.HandlerFactory.instance),
    MethodFailureHandler {
    
    override fun handleFailure(context: CoroutineContext, exception: Throwable) {
        // Report the error, then move the state on through loading to idle
        store.state.value = UiState.Error(exception)
        
        store.state.value = UiState.Loading
        
        store.state.value = UiState.Idle
    }
}
