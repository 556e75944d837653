/*
 * A phone-entry screen for password recovery. onCreate runs injection. initViews sets up the
 * toolbar, attaches a masked-input watcher to the phone field, prefills it and wires the Next
 * button. observeState subscribes to the view model's state and password-state LiveData for the
 * lifetime of the view.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import com.talleza.app.R

class ForgotPasswordFragment : BaseLoadingFragment(R.layout.fragment_forgot_password) {

    /**
     * Resolved lazily, on first access.
     */
    val viewModel: PasswordViewModel by lazy(LazyProvider(this, 5) as () -> PasswordViewModel)

    lateinit var tilPhone: TextInputLayout
    lateinit var etPhone: EditText
    lateinit var buttonNext: Button

    var cardNumberFormatWatcher: CardNumberFormatWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FragmentInjector.inject(this)
    }

    override fun initViews(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        toolbar.setTitle(R.string.password_recovery)
        toolbar.setTitleTextColor(ResourcesCompat.getColor(toolbar.resources, android.R.color.white, null))
        toolbar.setNavigationOnClickListener(BindAccountsListener(this, 7))

        tilPhone = view.findViewById(R.id.tilPhone)
        etPhone = view.findViewById(R.id.etPhone)
        buttonNext = view.findViewById(R.id.buttonNext)

        // If initViews runs again, the watcher from the earlier call is detached first, so
        // listeners do not pile up on the field.
        etPhone.removeTextChangedListener(cardNumberFormatWatcher)

        cardNumberFormatWatcher = CardNumberFormatWatcher.create(etPhone, PhoneFormatListener(this))
        // A complete number under this mask is 18 characters, e.g. "+7 (912) 345 67 89".
        cardNumberFormatWatcher =
            CardNumberFormatWatcher("+[0] ([000]) [000] [00] [00]", etPhone)

        etPhone.addTextChangedListener(cardNumberFormatWatcher)
        etPhone.setOnFocusChangeListener(cardNumberFormatWatcher)

        etPhone.setOnFocusChangeListener(FocusChangeListener(this, 1))

        // The watcher is already attached, so it sees this prefill as input.
        etPhone.setText("+7 (")
        etPhone.requestFocus()

        // The prefill "+7 (" is 4 characters, short of the 18 of a full masked number, so the
        // button starts disabled.
        buttonNext.isEnabled = etPhone.text.length >= 18

        buttonNext.setOnClickListener(SubmitClickListener(this, 9))
    }

    override fun observeState() {
        // Tying the observers to viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.stateLive.observe(
            viewLifecycleOwner,
            LiveDataObserver(1, StateChangeCallback(this, 7))
        )

        viewModel.passwordStateLive.observe(
            viewLifecycleOwner,
            LiveDataObserver(1, EventDispatcher2(this, 7))
        )
    }
}
