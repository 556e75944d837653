package unnamed

/**
 * Adds nothing to ContinuationBase; just passes context and isCallback through.
 */
internal open class ContinuationWrapper<in T>(context: CoroutineContext, isCallback: Boolean) : ContinuationBase<T>(context, isCallback)
