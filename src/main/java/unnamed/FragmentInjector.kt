package unnamed

/**
 * Member injection of the app's screens. Screens take their dependencies from the view-model
 * factory (see viewModel()), so no screen has fields of its own to inject and this has nothing to
 * set.
 */
object FragmentInjector {
    fun inject(target: Any) = Unit
}
