package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine

/** A coroutine of the library copies, with the hooks they override under these names. */
abstract class ContinuationBase<in T>(context: CoroutineContext, active: Boolean) :
    AbstractCoroutine<T>(context, true, active) {
    open val isCancellable: Boolean get() = false

    open fun resumeDelegate(state: Any?) {}

    open fun resumeWithException(state: Any?) {}

    open fun doResume() {}
}
