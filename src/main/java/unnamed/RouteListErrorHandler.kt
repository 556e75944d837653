package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** A failed route load ends the loading and shows the error's message. */
class RouteListErrorHandler(val viewModel: RouteListViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.viewModelScope.launch { viewModel.onError(exception) }
    }
}
