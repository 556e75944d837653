/*
 * Coroutine exception handler that logs each uncaught throwable under the main_vm tag and routes
 * it to the view model. Server errors become a ServerError event carrying the throwable, an
 * UnknownException becomes a ScannerError event, and anything else sets the failure value to
 * false.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MainExceptionHandler(
    private val viewModel: ActionViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(coroutineContext: CoroutineContext, throwable: Throwable) {
        logValue(throwable.toString(), "main_vm")
        // The server check runs first, so an UnknownException that also counts as a server error
        // is reported as ServerError.
        val isServerError: Boolean = throwable.isServerError()
        if (isServerError) {
            logValue("server error","main_vm")
            viewModel.mutableEvent.setValue(
                CardDetailEvent.ServerError(
                    throwable
                )
            )
        } else if (throwable is UnknownException) {
            logValue("scanner error","main_vm")
            viewModel.mutableEvent.setValue(CardDetailEvent.ScannerError("scanner error"))
        } else {
            logValue("other error","main_vm")
            viewModel.mutableFailure.setValue(false)
        }
    }
}
