/*
 * Only afterTextChanged acts: it updates the create-password screen's button and field error on
 * each edit.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

/** The new-password field: the button is enabled from 6 characters on. */
class FragmentExecutor(private val fragment: CreatePasswordFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.buttonNext.isEnabled = (s?.length ?: 0) >= 6
        // Shorter text leaves any existing error in place; only reaching six characters clears it.
        if ((s?.length ?: 0) >= 6) fragment.passwordLayout.error = null
    }
}
