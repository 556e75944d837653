/*
 * A coroutine that passes uncaught job exceptions to handleCoroutineException for its context and
 * returns true to report them handled.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.handleCoroutineException

open class ExceptionReportingJob(context: CoroutineContext, active: Boolean) : AbstractCoroutine<Unit>(context, true, active) {

    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
