package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * A global error handler for coroutines
 */
class CoroutineErrorHandler(val viewModel: TransferViewModel) :
    AbstractCoroutineContextElement(MethodFailureHandler.HandlerFactory.instance),
    MethodFailureHandler {

    /**
     * @param exception: the uncaught throwable
     */
    override fun handleFailure(context: CoroutineContext, exception: Throwable) {
        // add error to view
        viewModel.uiEvent.l(CardDetailEvent.Loading)
        // Runs for any uncaught failure in a coroutine carrying this element. The throwable
        // reaches the view unchanged, after the loading event.
        val errorEvent = CardDetailEvent.Error(exception)
        viewModel.uiEvent.i(errorEvent)
    }


}
