package unnamed

internal class BoundHandler(
    private val index: Int,
    private val delegate: Transformer2
) : ValueCallback<Any>, FunctionWrapper<Transformer2> {

    override val functionDelegate: Transformer2
        get() = delegate

    override fun onResult(resultStatus: Any?) {
        delegate(resultStatus)
    }

    /**
     * Equality depends only on the wrapped delegate, so handlers with different index values
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is ValueCallback<*>)
            return false

        if(other is FunctionWrapper<*>) {
            return delegate == other.functionDelegate
        }

        return false
    }

    /**
     * Matches equals by hashing the delegate alone.
     */
    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
