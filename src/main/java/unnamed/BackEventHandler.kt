/*
 * Single function object whose behaviour is chosen by switchId. Case 0 forwards a back-progress
 * event, case 1 resumes a continuation with Unit, case 2 disposes a handle, and any other id
 * returns the part of a string covered by an IntRange.
 */
package unnamed

import kotlin.Unit
import kotlinx.coroutines.DisposableHandle as DisposableResource
import kotlinx.coroutines.CancellableContinuation as CancellableContinuation2
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

class BackEventHandler(val target: Any, val switchId: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (switchId) {
            0 -> {
                val event = value as BackEvent
                val dispatcher = target as BackNavigationDispatcher
                // The enabled callback nearest the end of the list is picked. If none is enabled,
                // selected becomes null and no callback receives the event.
                dispatcher.selected = dispatcher.callbacks.lastOrNull {
                    it.isEnabled
                }
                dispatcher.selected?.onBackProgressed(event)
                return Unit
            }
            1 -> {
                (target as CancellableContinuation2<Unit>).resume(Unit)
                return Unit
            }
            2 -> {
                (target as DisposableResource).dispose()
                return Unit
            }
            else -> {
                val range = value as IntRange
                return (target as String).substring(range)
            }
        }
    }
}
