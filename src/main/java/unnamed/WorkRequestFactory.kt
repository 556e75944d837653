/*
 * Abstract factory that turns an argument list into WorkManager Data.
 */
package unnamed

import androidx.work.Data as c

abstract class WorkRequestFactory {

    abstract fun createWorkRequest(args: ArrayList<*>): c
}
