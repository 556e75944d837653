/*
 * On a click, hides the keyboard and then passes the password field's current text to the view
 * model's createPassword.
 */
package unnamed

import android.view.View

/** The create-password button: sends the new password. */
class DescriptionBuilder(private val fragment: CreatePasswordFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.hideKeyboard()
        fragment.viewModelDelegate.value.createPassword(fragment.etPassword.text.toString())
    }
}
