/*
 * On each value change, enables the fragment's next button only while the phone field text is at
 * least 18 characters long.
 */
package unnamed

class PhoneFormatListener(private val phoneViewModel: ForgotPasswordFragment) : CardNumberFormatWatcher.ValueListener {

    override fun onValueChanged(extractedValue: String, formattedValue: String) {
        phoneViewModel.buttonNext.isEnabled = phoneViewModel.etPhone.text.length >= 18
    }
}
