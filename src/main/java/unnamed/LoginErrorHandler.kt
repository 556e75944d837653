/*
 * Coroutine exception handler for login work: it logs the exception under the login_vm tag, then
 * sets the view model state to Idle before setting Failure with that exception, so Failure is the
 * value left in stateLive.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoginErrorHandler(private val viewModel: LoginViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        logValue(exception.toString(), "login_vm")
        viewModel.stateLive.value =
            OrderCardEvent.Idle
        viewModel.stateLive.value =
            OrderCardEvent.Failure(
                exception
            )

    }
}
