package unnamed

object CoroutineContextCombiner : BaseLambda(2),
    TwoArgFunction<CoroutineContext, CoroutineContext.Element, CoroutineContext> {

    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        // Any element with the same key is dropped first, so the new element replaces it.
        val remaining = acc.minusKey(element.key)
        if (remaining === EmptyCoroutineContext) return element

        // Any ContinuationInterceptor is moved to the outermost position of the combined context.
        val interceptor: ContinuationInterceptor? = remaining[ContinuationInterceptor.Key]
        return if (interceptor == null) CombinedContext(element, remaining) else {
            val rest = remaining.minusKey(ContinuationInterceptor.Key)
            if (rest === EmptyCoroutineContext) CombinedContext(interceptor, element)
            else CombinedContext(interceptor, CombinedContext(element, rest))
        }
    }
}
