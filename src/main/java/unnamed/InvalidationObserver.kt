/*
 * Forwards paging invalidation to ds.invalidate(). Equality and hash come from a function
 * reference to ScopedProvider.invalidate bound to ds, so observers wrapping the same ds compare
 * equal.
 */
package unnamed

import androidx.paging.DataSource
import kotlin.jvm.internal.FunctionReferenceImpl

class InvalidationObserver(
    val ds: ScopedProvider<Any, Any>
) : DataSource.InvalidatedCallback, FunctionWrapper {
    override fun onInvalidated() {
        ds.invalidate()
    }

    override fun equals(other: Any?): Boolean {
        return other is DataSource.InvalidatedCallback &&
            other is FunctionWrapper &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> =
        FunctionReferenceImpl(0, ds, ScopedProvider::class.java, "invalidate", "invalidate()V", 0)
}
