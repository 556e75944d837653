/*
 * Handles uncaught coroutine exceptions for change-phone work: it logs the throwable under
 * "change_phone_error", then posts to the main looper, which sets the view model's events to Reset
 * and then to Error carrying the same throwable.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ChangePhoneErrorHandler(val viewModel: ChangePhoneViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        logValue(e.toString(), "change_phone_error")
        // Reset the screen state first, then report the error
        Handler(Looper.getMainLooper()).post {
            viewModel.events.value = CardDetailEvent.Reset
            viewModel.events.value = CardDetailEvent.Error(e)
        }
    }
}
