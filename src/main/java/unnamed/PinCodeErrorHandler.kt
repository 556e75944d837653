/*
 * Coroutine exception handler for PinCodeViewModel work. It maps the failure type to a fixed run
 * of state assignments and then always sets the Finish event. Because the assignments follow one
 * another, the last one in each branch is the state left behind: Reset for processing and
 * operation failures, Failed for aborts and Error for anything else.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PinCodeErrorHandler(private val viewModel: PinCodeViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exception types not matched by the branches below, including ordinary runtime errors,
        // set a single Error state that wraps the exception.
        when (exception) {
            is ProcessingException -> {
                viewModel.state.value = PinCodeState.Processing
                viewModel.state.value = PinCodeState.Reset
            }
            is AbortException -> {
                viewModel.state.value = PinCodeState.Aborted
                viewModel.state.value = PinCodeState.Reset
                viewModel.state.value = PinCodeState.Failed
            }
            is OperationException -> {
                viewModel.state.value = PinCodeState.OperationFailed
                viewModel.state.value = PinCodeState.Reset
            }
            else -> {
                viewModel.state.value = PinCodeState.Error(exception)
            }
        }
        // Set after every branch, so the screen is told to finish whatever the failure was.
        viewModel.events.value = CardDetailEvent.Finish
    }
}
