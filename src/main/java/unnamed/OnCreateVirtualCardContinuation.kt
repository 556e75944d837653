/*
 * Keeps the paused state of VirtualCardViewModel.onCreateVirtualCard, with its label, last result
 * and view-model slot, and continues it by re-entering that function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation

internal class OnCreateVirtualCardContinuation(
    @JvmField val owner: VirtualCardViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var viewModel: VirtualCardViewModel? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Marks the frame as resumed so the suspend function reuses it
        label = label or Integer.MIN_VALUE
        // The reference is cast so that it can be invoked with this frame in place of a fresh
        // continuation.
        @Suppress("UNCHECKED_CAST")
        return (owner::onCreateVirtualCard as (Continuation<Any?>) -> Any?)(this)
    }
}
