/*
 * Catches uncaught exceptions from coroutines whose context includes it, wraps each in a
 * CardDetailEvent.Error and posts it to the view model's events LiveData.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CardDetailErrorHandler(private val target: CardDetailViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val error = CardDetailEvent.Error(exception)
        target.events.postValue(error)
    }
}
