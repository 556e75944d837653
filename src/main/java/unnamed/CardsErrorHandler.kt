/*
 * Coroutine exception handler that turns any uncaught exception into CardDetailEvent.Error with
 * its localized message and posts it to the view model's events with postValue, which may be
 * called from any thread.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CardsErrorHandler(private val vm: CardsViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        vm.events.postValue(CardDetailEvent.Error(exception.localizedMessage))
    }
}
