package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * A failed scan action ends the loading and shows the error; the scanner then resumes.
 */
class ScannerExceptionHandler(private val viewModel: QrCodeScannerViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.events.value = CardDetailEvent.Finished
        viewModel.events.value = CardDetailEvent.Error(exception)
    }
}
