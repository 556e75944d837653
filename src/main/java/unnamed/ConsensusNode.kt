/*
 * Settles a single outcome for an operation descriptor through an atomic field that starts as
 * UNDECIDED. The first prepared value installed by compare-and-set becomes the decision, and every
 * later call reuses it. Subclasses compute a candidate in prepare and apply the outcome in
 * onDecided.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal abstract class ConsensusNode<T> : OpDescriptor() {
    companion object {
        val updater = AtomicReferenceFieldUpdater.newUpdater(
            ConsensusNode::class.java, Any::class.java, "_consensus\$volatile"
        )
    }

    @Volatile
    private var `_consensus$volatile`: Any? = UNDECIDED

    abstract fun onDecided(arg: T?, decision: Any?)
    abstract fun prepare(affected: Any?): SemaphoreSymbol?

    /**
     * The first prepared decision stored wins; every caller passes that decision to [onDecided].
     */
    override fun perform(affected: Any?): Any? {
        var decision = updater.get(this)
        if (decision === UNDECIDED) {
            val prepared = prepare(affected)
            // The field is read again because another thread may have decided while prepare ran,
            // and its value then wins over this one.
            decision = updater.get(this)
            if (decision === UNDECIDED) {
                decision = if (updater.compareAndSet(this, UNDECIDED, prepared)) prepared
                else updater.get(this)
            }
        }

        @Suppress("UNCHECKED_CAST")
        onDecided(affected as T, decision)
        return decision
    }
}
