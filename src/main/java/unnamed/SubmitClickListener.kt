package unnamed

import android.view.View

/** The forgotten-password "next" button: asks the server for a reset code for the phone. */
class SubmitClickListener(private val fragment: ForgotPasswordFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.hideKeyboard()
        fragment.viewModel.resetPassword(fragment.etPhone.getTextClean())
    }
}
