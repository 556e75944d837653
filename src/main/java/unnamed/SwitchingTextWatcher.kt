/*
 * Sends text-change callbacks to a screen-specific reaction chosen by the integer kind, casting
 * the untyped target to whatever class that kind expects. Kind 0 re-checks password validity while
 * typing, and kind 1 enables a button only at exactly 14 characters. Kinds 2, 3 and any other
 * value refresh a pay button after each change.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

/**
 * Text watcher whose reaction is selected by [kind].
 */
class SwitchingTextWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            else -> { /* no-op */ }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                val fragment = target as ChangePasswordFragment
                fragment.buttonNext.isEnabled = fragment.isPasswordValid()
            }
            
            else -> { }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // A target of the wrong type for its kind throws ClassCastException on the first edit. Any
        // unlisted kind is treated as a TransferDialog.
        when (kind) {
            0 -> { }
            1 -> {
                val btn = target as Button
                // A null editable or any other length, such as 13 or 15 characters, disables the
                // button.
                btn.isEnabled = s != null && s.length == 14
            }
            2 -> (target as PaymentDetailStateFragment).updatePayButtonState()
            3 -> (target as TransferFragment).updatePayButtonState()
            else -> (target as TransferDialog).updatePayButton()
        }
    }
}
