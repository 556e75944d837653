/*
 * Adapts a Kotlin function to a ValueCallback that forwards each result to it; equality and
 * hashing follow only the wrapped function, so handlers around the same function compare equal
 * whatever their index.
 */
package unnamed

internal class BoundHandler(
    private val index: Int,
    private val delegate: (Any?) -> Any?
) : ValueCallback<Any>, FunctionWrapper {

    override fun getFunctionDelegate(): Function<*>
        = delegate

    override fun onResult(resultStatus: Any?) {
        delegate(resultStatus)
    }

    override fun equals(other: Any?): Boolean {
        if(other !is ValueCallback<*>)
            return false

        if(other is FunctionWrapper) {
            return delegate == other.getFunctionDelegate()
        }

        return false
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
