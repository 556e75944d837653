package unnamed

/** Shows a password screen's progress and errors from its view model's events. */
class StateChangeCallback(private val fragment: BaseLoadingFragment, private val kind: Int) : Transformer2<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (value) {
            is CardDetailEvent.Loading -> fragment.showLoading()
            is CardDetailEvent.Finished, is CardDetailEvent.Loaded -> fragment.dismissLoading()
            is CardDetailEvent.Error -> {
                fragment.dismissLoading()
                ErrorReporter.showError(fragment, value.error)
            }
        }
        return Unit
    }
}
