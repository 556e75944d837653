package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ExceptionHandlerImpl2(private val viewModel: ParentControlViewModel) :
    AbstractCoroutineContextElement(MethodFailureHandler.HandlerFactory.instance), MethodFailureHandler {

    /**
     * Any failure only ends the loading state. The throwable is dropped and nothing else is
     * reported.
     */
    override fun handleFailure(context: CoroutineContext, throwable: Throwable) {
        viewModel.events.value = CardDetailEvent.Idle
    }
}
