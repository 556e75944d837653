package unnamed

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ErrorHandler2(private val viewModel: CardDetailViewModel) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    /**
     * Hides loading and reports the error, then reloads bank cards. The reload runs under a
     * handler that only reports its own failure, so it is not reloaded again.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.run {
            events.value = CardDetailEvent.HideLoading
            events.value = CardDetailEvent.Error(exception)
            viewModelScope.launch(CoroutineExceptionHandler { _, reloadException ->
                events.value = CardDetailEvent.Error(reloadException)
            }) {
                getBankCards().collect {
                    events.value = CardDetailEvent.onBankCards(it)
                }
            }
        }
    }
}
