/*
 * Job that ignores child failures: childCancelled returns false, as in SupervisorJob.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.JobImpl as Deferred

internal class NoRetryPolicy(job: Job) : Deferred(job) {
    override fun childCancelled(throwable: Throwable): Boolean {
        return false
    }
}
