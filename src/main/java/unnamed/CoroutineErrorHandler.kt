package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * A global error handler for coroutines
 */
class CoroutineErrorHandler(val viewModel: TransferViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    /**
     * @param exception: the uncaught throwable
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // add error to view
        viewModel.events.post(CardDetailEvent.HideLoading)
        // Runs for any uncaught failure in a coroutine carrying this element. The throwable
        // reaches the view unchanged, after the loading ends.
        val errorEvent = CardDetailEvent.Error(exception)
        viewModel.events.post(errorEvent)
    }


}
