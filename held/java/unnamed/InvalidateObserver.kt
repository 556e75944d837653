package unnamed

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class InvalidateObserver(private val invalidatable: ScopedProvider<*, *>) : InvalidatingSource.Callback, FunctionAdapter {
    override fun invalidate2() {
        invalidatable.invalidate()
    }

    /**
     * Equality compares function references to invalidate on the same provider. A new observer for
     * that provider therefore equals a registered one and can be used to remove it.
     */
    override fun equals(other: Any?): Boolean =
        other is InvalidatingSource.Callback && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> =
        FunctionReferenceImpl(0, invalidatable, ScopedProvider::class.java, "invalidate", "invalidate()V", 0)
}
