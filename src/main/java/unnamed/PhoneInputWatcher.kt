package unnamed

class PhoneInputWatcher(private val view: RegistrationFragment) : CardNumberFormatWatcher.ValueListener {

    // Enables the next button once the formatted phone number is complete
    override fun onValueChanged(extractedValue: String, formattedValue: String) {
        // Reads the field text rather than extractedValue, so the 18 counts mask characters too.
        view.buttonNext.isEnabled = view.etPhone.text.length >= 18
    }
}
