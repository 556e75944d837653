package unnamed

/**
 * The context key comes from the caller rather than being fixed here.
 */
class SilentFailureHandler(
    key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), MethodFailureHandler {
    /**
     * Ignores every exception.
     */
    override fun handleFailure(context: CoroutineContext, exception: Throwable) {}
}
