package unnamed

import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener

/**
 * Formats a phone or card number field with a mask while it is typed (e.g. "+[0] ([000]) [000]
 * [00] [00]"); attach it as the field's text watcher and focus listener.
 */
class CardNumberFormatWatcher(
    mask: String,
    field: EditText,
    valueListener: MaskedTextChangedListener.ValueListener? = null
) : MaskedTextChangedListener(mask, field, valueListener) {

    /** Told the digits typed and the formatted text after each change. */
    interface ValueListener {
        fun onValueChanged(extractedValue: String, formattedValue: String)
    }

    companion object {
        const val PHONE_MASK = "+[0] ([000]) [000] [00] [00]"

        /** Attaches to the field a phone-number watcher that reports each change to the listener. */
        fun create(field: EditText, listener: MaskedTextChangedListener.ValueListener) =
            CardNumberFormatWatcher(PHONE_MASK, field, listener).also { field.addTextChangedListener(it) }

        fun create(field: EditText, listener: ValueListener) =
            CardNumberFormatWatcher(PHONE_MASK, field) { _, extractedValue, formattedValue ->
                listener.onValueChanged(extractedValue, formattedValue)
            }.also { field.addTextChangedListener(it) }
    }
}
