package unnamed

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class ExceptionHandler(private val owner: MainPageViewModel) :
    CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        with(owner) {
            // Observers get Idle before the Error. The main load is then relaunched once with a
            // handler that reports a failure there the same way but does not relaunch again.
            events.value = CardDetailEvent.Idle
            events.value = CardDetailEvent.Error(exception)
            viewModelScope.launch(
                context = CoroutineExceptionHandler { _, retryException ->
                    events.value = CardDetailEvent.Idle
                    events.value = CardDetailEvent.Error(retryException)
                },
                block = mainLoadStarter,
            )
        }
    }
}
