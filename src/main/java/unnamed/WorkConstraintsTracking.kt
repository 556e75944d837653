/*
 * Starts constraint tracking for a work spec on the given dispatcher and returns the job that owns
 * it.
 */
package unnamed

import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object WorkConstraintsTracking {
    @JvmStatic
    fun trackConstraints(
        workSpec: WorkSpec,
        controller: WorkConstraintsController?,
        dispatcher: CoroutineDispatcher,
        listener: WorkConstraintsListener
    ): CompletableJob {
        // The launched coroutine runs as a child of this job, so cancelling the returned job also
        // cancels the tracking.
        val trackConstraints = Job()
        val blockingContext = CoroutineScope(dispatcher + trackConstraints)
        
        blockingContext.launch {
            ConstraintsCollector(workSpec, controller, listener)
        }
        
        return trackConstraints
    }
    
    const val DEFAULT_INDEX = 0
    private val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
