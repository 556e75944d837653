/*
 * Registration screen that collects a phone number. Injection runs in onCreate. initViews binds
 * the views, seeds the field with the "+7 (" prefix and the mask watcher, and wires up the back
 * and next buttons. observeState passes code-sent events to StateConsumer and error events to
 * showError, observing with the view lifecycle.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.talleza.app.R

class RegistrationFragment : BaseLoadingFragment(R.layout.fragment_registration) {

    /**
     * Lazy, so the ViewModel is built on first use with the app's factory and scoped to this
     * fragment.
     */
    private val viewModel: RegisterViewModel by lazy {
        ViewModelProvider(this, appViewModelFactory())[RegisterViewModel::class.java]
    }

    private lateinit var ibBack: ImageButton
    private lateinit var phoneLayout: TextInputLayout
    lateinit var etPhone: EditText
    lateinit var buttonNext: Button
    private lateinit var tvPrivacyPolicy: TextView

    private var phoneWatcher: CardNumberFormatWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun initViews(view: View) {
        ibBack = view.findViewById(R.id.ibBack)
        phoneLayout = view.findViewById(R.id.tilPhone)
        etPhone = view.findViewById(R.id.etPhone)
        buttonNext = view.findViewById(R.id.buttonNext)
        tvPrivacyPolicy = view.findViewById(R.id.tvPrivacyPolicy)

        // Removes the watcher from any earlier setup, so setting the prefix and adding a new
        // watcher does not leave two attached.
        etPhone.removeTextChangedListener(phoneWatcher)
        etPhone.setText("+7 (")

        phoneWatcher = CardNumberFormatWatcher.create(etPhone, PhoneInputWatcher(this))

        // Phone number mask applied while typing
        val formatWatcher = CardNumberFormatWatcher("+[0] ([000]) [000] [00] [00]", etPhone)
        phoneWatcher = formatWatcher
        etPhone.addTextChangedListener(formatWatcher)
        etPhone.onFocusChangeListener = phoneWatcher
        // Puts the "+7 (" prefix back whenever the field gains focus while empty.
        etPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && etPhone.text.isEmpty()) etPhone.setText("+7 (")
        }
        etPhone.requestFocus()

        ibBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // 18 characters is a fully entered number in the mask
        buttonNext.isEnabled = etPhone.text.length >= 18
        buttonNext.setOnClickListener {
            // Sends the text exactly as shown, including the mask's spaces and brackets.
            viewModel.requestCode(etPhone.text.toString())
        }

        tvPrivacyPolicy.setOnClickListener {
        }
    }

    override fun observeState() {
        viewModel.sendCodeState.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { addr ->
                StateConsumer(this, 10).invoke(addr)
            }
        }

        viewModel.errorState.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { status ->
                showError(status)
            }
        }
    }
}
