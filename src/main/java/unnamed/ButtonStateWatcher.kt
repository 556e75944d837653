package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

/**
 * Kind 1: the button is enabled while the watched text is not empty.
 */
class ButtonStateWatcher(private val button: Button, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        button.isEnabled = !s.isNullOrEmpty()
    }
}
