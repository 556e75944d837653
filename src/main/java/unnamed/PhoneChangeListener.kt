package unnamed

/** Enables Next on the change-phone screen once the number is complete (18 characters). */
class PhoneChangeListener(private val fragment: ChangePhoneFragment) : CardNumberFormatWatcher.ValueListener {

    override fun onValueChanged(extractedValue: String, formattedValue: String) {
        fragment.nextButton.isEnabled = fragment.phoneEditText.text.length >= 18
    }
}
