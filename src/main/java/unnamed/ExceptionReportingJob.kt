package unnamed

import kotlin.Unit
import kotlin.coroutines.CoroutineContext as k30
import kotlinx.coroutines.AbstractCoroutine as q0
import kotlinx.coroutines.handleCoroutineException

open class ExceptionReportingJob(context: k30, active: Boolean) : q0<Unit>(context, true, active) {

    /**
     * Every exception goes to s30.a and is always reported as handled.
     */
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
