package unnamed

import androidx.fragment.app.Fragment

/**
 * A reporter instance told apart by its kind. Its companion shows a screen's errors: the message
 * at the top of the screen.
 */
open class ErrorReporter(val kind: Int) {
    companion object {
        @JvmStatic
        fun showError(fragment: Fragment, error: String?) {
            fragment.activity?.showToast(error = error)
        }

        @JvmStatic
        fun showError(fragment: Fragment, error: Throwable?) = showError(fragment, error?.message)

        @JvmStatic
        fun report(fragment: Fragment, error: Throwable?) = showError(fragment, error)

        @JvmStatic
        fun reportError(fragment: Fragment, error: Throwable?) = showError(fragment, error)
    }
}

/** Shows the error's message at the top of the screen. */
fun Fragment.showError(error: Throwable?) = ErrorReporter.showError(this, error)
