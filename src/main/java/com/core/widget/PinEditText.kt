package com.core.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The PIN field of the PIN screen: digits come from the screen's keypad, are shown masked, and
 * the listener gets the code once all PIN_LENGTH digits are in.
 */
class PinEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private var onPinEntered: ((String) -> Unit)? = null
    private var onCodeChanged: OnCodeChangedListener? = null

    /** Told the PIN once all its digits are typed (MultiListener). */
    interface OnPinEnteredListener {
        fun onPinEntered(charSequence: CharSequence)
    }

    /** Told the code once all its digits are typed (the SMS-code screen). */
    interface OnCodeChangedListener {
        fun onSmsCodeChanged(text: CharSequence)
    }

    /** Fades the field while the code is checked (see PinAlphaUpdateListener). */
    @JvmField
    val fadeDrawable: android.graphics.drawable.Drawable = android.graphics.drawable.ColorDrawable(0x22000000)

    val pinCode: String get() = text?.toString().orEmpty()

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        background = fadeDrawable
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == PIN_LENGTH) {
                    onPinEntered?.invoke(s.toString())
                    onCodeChanged?.onSmsCodeChanged(s.toString())
                }
            }
        })
    }

    fun setOnPinEnteredListener(listener: (String) -> Unit) {
        onPinEntered = listener
    }

    fun setOnCodeChangedListener(listener: OnCodeChangedListener) {
        onCodeChanged = listener
    }

    fun add(digit: Int) {
        if (pinCode.length < PIN_LENGTH) append(digit.toString())
    }

    fun removeLast() {
        val code = pinCode
        if (code.isNotEmpty()) setText(code.dropLast(1))
    }

    fun reset() {
        setText("")
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
