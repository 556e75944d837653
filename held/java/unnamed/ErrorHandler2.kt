package unnamed

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ErrorHandler2(private val viewModel: CardDetailViewModel) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    /**
     * Hides loading and reports the error, then reloads bank cards. The reload runs under a new
     * handler, so a failure there repeats this same sequence.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.run {
            events.value = CardDetailEvent.HideLoading
            events.value = CardDetailEvent.Error(exception)
            viewModelScope.launch(ErrorHandler2(this)) {
                getBankCards().collect {
                    events.value = CardDetailEvent.onBankCards(it)
                }
            }
        }
    }
}
