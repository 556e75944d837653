/*
 * Login screen that binds the phone and password fields and sends both to LoginViewModel. The
 * login button is enabled only while isFormValid holds, and that is re-checked on password edits,
 * phone mask callbacks and view-model state changes. The phone field is prefilled with "+7 (" and
 * gets a mask watcher; losing focus on either field sets or clears that field's error.
 * observeState maps events to a loading state, a success toast plus navigation, or an error toast,
 * and Router turns the buttons into MainActivity navigation.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.talleza.app.R
import com.talleza.app.main.MainActivity
import com.talleza.app.main.navigateTo

class LoginFragment :
    BaseLoadingFragment(R.layout.fragment_login) {

    private val viewModel by viewModel<LoginViewModel>()

    private lateinit var phoneInputLayout: TextInputLayout
    lateinit var passwordInputLayout: TextInputLayout
    private lateinit var etPhone: EditText
    private lateinit var etPassword: EditText
    private lateinit var buttonLogin: Button
    private lateinit var tvForgotPassword: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun initViews(view: View) {
        passwordInputLayout = view.findViewById(R.id.tilPassword)
        phoneInputLayout = view.findViewById(R.id.tilPhone)
        etPhone = view.findViewById(R.id.etPhone)
        etPassword = view.findViewById(R.id.etPassword)
        buttonLogin = view.findViewById(R.id.buttonLogin)
        tvForgotPassword = view.findViewById(R.id.tvForgotPassword)
        // Detaches the watcher kept from an earlier call before a new one is attached.
        etPhone.removeTextChangedListener(phoneMaskWatcher)

        phoneMaskWatcher = CardNumberFormatWatcher.create(etPhone, PhoneCallback())
        phoneMaskWatcher = CardNumberFormatWatcher(PHONE_NUMBER_MASK, etPhone)
        etPhone.addTextChangedListener(phoneMaskWatcher)

        etPhone.onFocusChangeListener = phoneMaskWatcher
        // The prefilled prefix is 4 of the 18 characters PHONE_NUMBER_MIN_LENGTH needs, so the
        // form stays invalid until the rest is typed.
        etPhone.setText(COUNTRY_CODE_PLUS)
        etPhone.requestFocus()

        etPhone.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Checks only on focus loss: "+7 (912" has 7 characters, under 18, so it shows the
                // error and clears the helper text; a full-length number clears the error and is
                // shown as helper text.
                if (hasFocus.not()) {
                    val phone = etPhone.text.toString()
                    if (phone.length < PHONE_NUMBER_MIN_LENGTH) {
                        phoneInputLayout.error = getString(R.string.incorrect_phone_number)
                        phoneInputLayout.helperText = null
                    } else {
                        phoneInputLayout.error = null
                        phoneInputLayout.helperText = phone
                    }
                }
            }
        }

        // The error appears only when focus leaves an empty field; regaining focus or any other
        // case clears it.
        etPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && etPassword.text.isEmpty()) {
                passwordInputLayout.error = getString(R.string.enter_password)
            } else {
                passwordInputLayout.error = null
            }
        }
        etPassword.addTextChangedListener(
            PasswordTextWatcher()
        )

        tvForgotPassword.setOnClickListener {
            router.forgotPassword()
        }
        buttonLogin.setOnClickListener {
            hideKeyboard()
            viewModel.login(
                etPassword.getTextClean(),
                etPhone.getTextClean()
            )
        }
        // Sets the starting state: right after the prefill the phone has 4 characters, so the
        // button starts disabled.
        buttonLogin.isEnabled = isFormValid()

        lateinit var buttonRegistration: Button
        buttonRegistration = view.findViewById(R.id.buttonRegistration)
        buttonRegistration.setOnClickListener {
            hideKeyboard()
            val phone = etPhone.getTextClean()

            router.bindAccounts(phone)
        }
    }

    override fun observeState() {
        // Loading disables the button so login cannot be sent twice; every event other than
        // Loading and Success re-enables it and shows the error toast.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is LoginEvent.Loading -> {
                    showLoading()
                    buttonLogin.isEnabled = false
                }
                is LoginEvent.Success -> {
                    dismissLoading()
                    successMessage()
                    router.goPlanFragment()
                }
                else -> {
                    dismissLoading()
                    buttonLogin.isEnabled = true
                    errorDialog()
                }
            }
        }
        // The state value itself is ignored; each emission only re-checks the form.
        viewModel.state.observe(viewLifecycleOwner) {
            buttonLogin.isEnabled = isFormValid()
        }
    }

    /**
     * Both conditions must hold: "+7 (000) 000 00 00" (18 characters) with password "a" gives
     * true, and an empty password gives false.
     */
    fun isFormValid(): Boolean =
        etPhone.text.length >= PHONE_NUMBER_MIN_LENGTH && etPassword.text.isNotEmpty()

    companion object {

        private const val PHONE_NUMBER_MASK = "+[0] ([000]) [000] [00] [00]"
        private const val COUNTRY_CODE_PLUS = "+7 ("
        // The sample has the shape of PHONE_NUMBER_MASK with every slot filled, so the minimum is
        // 18 characters.
        private const val PHONE_NUMBER_MIN_LENGTH = "+7 (000) 000 00 00".length
    }


    /**
     * Only onTextChanged acts: each password edit re-checks the form to set the button.
     */
    private inner class PasswordTextWatcher : TextWatcher {

        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            buttonLogin.isEnabled = isFormValid()
        }
    }

    /**
     * Holds the mask watcher attached in initViews so a later call can detach it.
     */
    private var phoneMaskWatcher: CardNumberFormatWatcher? = null

    /**
     * When called with the mask's values, it clears the phone error, shows the extracted value as
     * helper text and refreshes the button.
     */
    private inner class PhoneCallback : MaskedTextChangedListener.ValueListener {
        override fun onTextChanged(
            maskFilled: Boolean,
            extractedValue: String,
            formattedValue: String
        ) {
            phoneInputLayout.clearError()
            phoneInputLayout.helperText = extractedValue
            buttonLogin.isEnabled = isFormValid()
        }
    }

    private fun successMessage() = requireActivity().showToast(success = true)

    /** Shows why the login failed: the server's message when it gave one. */
    private fun errorDialog() {
        // Reads the latest event; a Failure of either event type supplies the error, and any other
        // event leaves it null, so no message is passed.
        val error = when (val event = viewModel.events.value) {
            is OrderCardEvent.Failure -> event.error
            is LoginEvent.Failure -> event.error
            else -> null
        }
        requireActivity().showToast(error = error?.message)
    }

    /**
     * Both Router navigation calls cast the host activity to MainActivity, so they throw if the
     * fragment sits in another activity.
     */
    private val router = Router()

    /** Where the login screen leads. */
    private inner class Router {
        fun forgotPassword() = (requireActivity() as MainActivity).navigateTo(MenuTarget.FORGOT_PASSWORD)

        fun bindAccounts(phone: String) = (requireActivity() as MainActivity).navigateTo(MenuTarget.REGISTRATION)

        /** After login the PIN screen opens with the password (ClickRouter case 8). */
        fun goPlanFragment() = ClickRouter(this@LoginFragment, 8).invoke(viewModel.state.value)
    }
}
