package unnamed

public class CallbackAdapter(
    // Identifies the call site that created the adapter; every kind forwards to the same callback.
    @JvmField
    public val kind: Int,
    @JvmField
    public val callback: (Any?) -> Unit
) : ValueCallback<Any?>, FunctionWrapper {
    override fun onResult(value: Any?) {
        callback(value)
    }
    
    /**
     * Equality and hash look only at the callback, so adapters with different kinds but the same
     * callback compare equal. kind never takes part.
     */
    override fun equals(other: Any?): Boolean {
        return other is ValueCallback<*> && other is FunctionWrapper && callback == other.getFunctionDelegate()
    }
    
    override fun hashCode(): Int {
        return callback.hashCode()
    }
    
    override fun getFunctionDelegate(): Function<*> {
        return callback
    }
}
