package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Every uncaught failure becomes a single Error event carrying the exception.
 */
class FavoriteCardsErrorHandler(val owner: FavoriteCardsViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        owner.events.postValue(CardDetailEvent.Error(exception))
    }
}
