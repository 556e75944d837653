/*
 * Turns each uncaught coroutine exception into two posts on the view model's events: Finished
 * first, then Error carrying the exception.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandlerImpl(val channel: BaseViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        channel.events.post(CardDetailEvent.Finished)
        channel.events.post(CardDetailEvent.Error(exception))
    }
}
