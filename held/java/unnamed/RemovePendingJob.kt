/*
 * A one-shot job that, while holding the connection's lock, removes a task id from its pending
 * push requests.
 */
package unnamed

class RemovePendingJob(name: String, private val owner: Http2Connection, private val taskId: Int, errorCode: ErrorCode) : NamedRunnable(name, true) {
    override fun runOnce(): Long {
        synchronized(owner) {
            owner.currentPushRequests.remove(taskId)
        }
        return -1L
    }
}
