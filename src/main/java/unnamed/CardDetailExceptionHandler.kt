/*
 * Coroutine exception handler that logs each uncaught error under the card_detail_vm tag, then
 * posts Idle and after it an Error carrying the exception to the view model's events.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CardDetailExceptionHandler(
    private val viewModel: CardManagementViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {


        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logValue(exception.toString(), "card_detail_vm")

            viewModel.eventLiveData.value = CardDetailEvent.Idle
            viewModel.eventLiveData.value = CardDetailEvent.Error(exception)
        }
}
