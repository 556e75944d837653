package unnamed

import android.view.View

/** The forgotten-password phone field: leaving it with an incomplete number shows an error. */
class FocusChangeListener(private val fragment: ForgotPasswordFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        fragment.tilPhone.error = if (!hasFocus && fragment.etPhone.text.length < 18)
            fragment.getString(com.talleza.app.R.string.incorrect_phone_number) else null
    }
}
