/*
 * Holds updateData's saved locals and resume label between suspensions; each resumption stores the
 * result and calls DataUpdater.updateData again with this continuation.
 */
package unnamed

class UpdateDataContinuation2(
    val dataUpdater: DataUpdater,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {

    /**
     * These fields and label keep updateData's state between resumptions.
     */
    var savedLocal0: Any? = null

    var savedLocal1: Any? = null

    var savedLocal2: Any? = null

    var savedRef: gy1<*>? = null

    var savedState: fd2? = null

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit is set and the lower bits are kept, so label 1 becomes Int.MIN_VALUE or 1.
        this.label = label or Int.MIN_VALUE
        return dataUpdater.updateData(null, this)
    }
}
