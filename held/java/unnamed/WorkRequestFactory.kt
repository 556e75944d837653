package unnamed

import androidx.work.c

abstract class WorkRequestFactory {

    /**
     * Subclasses build the request from an untyped argument list.
     */
    abstract fun createWorkRequest(args: ArrayList<*>): c
}
