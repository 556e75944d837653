/*
 * Reacts to a parent job's completion by cancelling a child continuation with the cause that the
 * child derives from that job.
 */
package unnamed

class ParentCancellationNode(@JvmField val child: CancellableContinuation2<*>) : JobCompletionNode() {

    override fun invoke(cause: Throwable?) {
        val parentCause = child.getCancellationCause(job)
        if (child.isReusable()) {
            val dispatched = child.delegate as DispatchedContinuation2<*>
            val updater = DispatchedContinuation2.reusableStateUpdater
            // While the continuation is claimed for reuse, the cause is stored and the cancellation is applied later
            while (true) {
                val state = updater.get(dispatched)
                if (state == CoroutineSymbols.REUSABLE_CLAIMED) {
                    if (updater.compareAndSet(dispatched, CoroutineSymbols.REUSABLE_CLAIMED, parentCause)) return
                    continue
                }
                // A Throwable already stored means a cause is pending, so nothing more is done
                // here.
                if (state is Throwable) return
                // Any other state is cleared to null, and then the child is cancelled at once.
                if (updater.compareAndSet(dispatched, state, null)) break
            }
        }
        child.cancel(parentCause)
        // Reusable children are never detached here.
        if (!child.isReusable()) {
            child.detachChild()
        }
    }
}
