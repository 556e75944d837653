package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Registered under the coroutine exception handler key, so a failed launch reports here.
 */
class ErrorHandler(val viewModel: RemoveAccountViewModel)
    : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

    /**
     * On any failure, the card detail goes back to Idle and an empty removal result is posted.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) = with(viewModel) {
        cardDetailEvent.post(CardDetailEvent.Idle)
        removeAccountResult.post(Sentinel.EmptySentinel)
    }
}
