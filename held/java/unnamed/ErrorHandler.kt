package unnamed

/**
 * Registered under the HandlerFactory key so a context lookup by that key finds it.
 */
class ErrorHandler(val viewModel: RemoveAccountViewModel)
    : AbstractCoroutineContextElement(MethodFailureHandler.HandlerFactory), MethodFailureHandler {

    /**
     * On any failure, the card detail goes back to Idle and an empty removal result is posted.
     */
    override fun handleFailure(context: CoroutineContext, exception: Throwable) = with(viewModel) {
        cardDetailEvent.post(CardDetailEvent.Idle)
        removeAccountResult.post(RemoveAccountResult.EmptySentinel())
    }
}
