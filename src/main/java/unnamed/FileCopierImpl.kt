package unnamed

import android.view.View
import com.talleza.app.R

/** The new-password field: leaving it with fewer than 6 characters shows an error. */
class FileCopierImpl(private val fragment: CreatePasswordFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        fragment.passwordLayout.error = if (!hasFocus && fragment.etPassword.text.length < 6)
            fragment.getString(R.string.error_password_length_must_be_6_symbols_or_more) else null
    }
}
