package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

// Coroutine body started by VirtualCardViewModel.obtainEvent
internal fun obtainEventBlock(viewModel: VirtualCardViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.processEvent()
}
