package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class InvalidationObserver(
    val ds: ScopedProvider<Any, Any>
) : PagedResult.Observer, FunctionWrapper {
    override fun onInvalidated() {
        ds.invalidate()
    }

    /**
     * Equality goes by the function reference to ds.invalidate, so two observers over the same ds
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is PagedResult.Observer &&
            other is FunctionWrapper &&
            functionReference == other.functionReference
    }

    override fun hashCode(): Int = functionReference.hashCode()

    override val functionReference: Function<*>
        get() = FunctionReferenceImpl(0, ds, ScopedProvider::class.java, "invalidate", "invalidate()V", 0)
}
