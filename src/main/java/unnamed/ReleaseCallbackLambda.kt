/*
 * Casts its one argument to a paging invalidation callback, fires it and returns Unit.
 */
package unnamed

import androidx.paging.DataSource
import kotlin.jvm.internal.Lambda

/**
 * Notifies the given callback.
 */
public object ReleaseCallbackLambda : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(callback: Any?): Any {
        (callback as DataSource.InvalidatedCallback).onInvalidated()
        return Unit
    }

}
