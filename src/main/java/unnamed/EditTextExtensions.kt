package unnamed

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout

/** The field's text without the mask's spaces, brackets and dashes (e.g. "+77010000001"). */
fun EditText.getTextClean(): String = text.toString().filterNot { it.isWhitespace() || it in "()-" }

fun TextInputLayout.clearError() {
    error = null
    isErrorEnabled = false
}

fun Fragment.hideKeyboard() = requireActivity().hideKeyboard()
