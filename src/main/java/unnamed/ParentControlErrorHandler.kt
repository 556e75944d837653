/*
 * A coroutine exception handler that, for any uncaught failure in a coroutine it is attached to,
 * sets the parent-control view model's event back to Idle and drops the exception.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ParentControlErrorHandler(private val viewModel: ParentControlViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.events.value = CardDetailEvent.Idle
    }
}
