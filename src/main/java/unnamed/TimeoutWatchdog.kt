package unnamed

import java.io.IOException
import okio.AsyncTimeout

/** okio's AsyncTimeout with its timeout exception open to the sinks and sources it wraps. */
open class TimeoutWatchdog : AsyncTimeout() {
    public override fun newTimeoutException(cause: IOException?): IOException = super.newTimeoutException(cause)
}
