/*
 * Forwards a paging DataSource's invalidation to a ScopedProvider. Equality and hash come from a
 * function reference to invalidate bound to that provider, so two observers built for the same
 * provider compare equal.
 */
package unnamed

import androidx.paging.DataSource
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class InvalidateObserver(private val invalidatable: ScopedProvider<*, *>) : DataSource.InvalidatedCallback, FunctionAdapter {
    override fun onInvalidated() {
        invalidatable.invalidate()
    }

    override fun equals(other: Any?): Boolean =
        other is DataSource.InvalidatedCallback && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> =
        FunctionReferenceImpl(0, invalidatable, ScopedProvider::class.java, "invalidate", "invalidate()V", 0)
}
