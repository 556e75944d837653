package unnamed

internal open class ContinuationCallbackWrapper<in T>(
    private val delegate: Continuation<T>,
    context: CoroutineContext
) : ContinuationBase<T>(context, true), StackFrame {
    final override val isCancellable: Boolean get() = true
    /**
     * Caller frame is the delegate when it is a StackFrame, otherwise null.
     */
    final override val callerFrame: StackFrame? get() = delegate as? StackFrame

    @Suppress("UNCHECKED_CAST")
    override fun resumeDelegate(state: Any?) {
        // Resumes the delegate directly on the current thread.
        delegate.resumeWith(state.toResult())
    }

    @Suppress("UNCHECKED_CAST")
    override fun resumeWithException(state: Any?) {
        val result = state.toResult()
        // Goes through the intercepted delegate, so it resumes on its dispatcher and can be
        // cancelled.
        resumeCancellableWith(delegate.intercepted(), result)
    }
}
