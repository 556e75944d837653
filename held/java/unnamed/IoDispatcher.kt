package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

object IoDispatcher : CoroutineDispatcher() {

    /**
     * Every task goes to the shared scheduler as a blocking task.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        SharedScheduler.coroutineScheduler.dispatch(block, TaskContexts.blocking, false)
    }

    @OptIn(InternalCoroutinesApi::class)
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        // The same as dispatch, except the last dispatch flag is true.
        SharedScheduler.coroutineScheduler.dispatch(block, TaskContexts.blocking, true)
    }
}
