/*
 * Shows a screen for entering a new phone number. It sets up a toolbar that pops the back stack,
 * prefills the field with a prefix and formats input with a mask watcher. It submits the number to
 * the view model's updatePhone only when the field holds at least 18 characters. Observed
 * view-model streams toggle the current-number view, pass events to helper objects and set the
 * layout's error text.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import com.talleza.app.R

class ChangePhoneFragment : BaseLoadingFragment(R.layout.fragment_change_phone) {

    var phoneWatcher: CardNumberFormatWatcher? = null
    lateinit var phoneLayout: TextInputLayout
    lateinit var phoneEditText: EditText
    lateinit var nextButton: Button
    lateinit var currentNumberView: TextView

    private lateinit var toolbar: Toolbar

    private val viewModel by viewModel<ChangePhoneViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun initViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        with(toolbar) {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setTitle(R.string.change_phone_number)
            setTitleTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
            setNavigationOnClickListener { FragmentNavigator.popBackStack(requireActivity()) }
        }


        phoneLayout = view.findViewById(R.id.tilPhone)
        phoneEditText = view.findViewById(R.id.etPhone)
        nextButton = view.findViewById(R.id.buttonNext)
        currentNumberView = view.findViewById(R.id.tvCurrentNumber)

        with(phoneEditText) {
            // Detaches the watcher held from any earlier call before the prefix is written, so
            // that watcher does not react to the new text.
            removeTextChangedListener(phoneWatcher)
            setText("+7 (")
            requestFocus()

            phoneWatcher = CardNumberFormatWatcher.create(this, PhoneChangeListener(this@ChangePhoneFragment))
            // This assignment replaces the watcher created on the line above. The masked watcher
            // is registered both as the text listener and as the focus listener.
            phoneWatcher = CardNumberFormatWatcher(ChangePhoneFragment.PHONE_MASK, this).also {
                addTextChangedListener(it)
                onFocusChangeListener = it
            }
            // Replaces the focus listener set just above. It still forwards each focus change to
            // the watcher before deciding whether the error shows.
            setOnFocusChangeListener { v, hasFocus ->
                phoneWatcher?.onFocusChange(v, hasFocus)
                // 18 characters make a complete number in PHONE_MASK
                val show = !hasFocus && text.length < 18
                phoneLayout.isErrorEnabled = show
            }

            requestFocus()
        }

        nextButton.apply {
            // Evaluated once against the prefilled text. For example, "+7 (" has 4 characters, so
            // the button starts disabled.
            isEnabled = phoneEditText.text.length >= 18
            setOnClickListener {
                // A number that is too short moves focus to the layout instead of submitting.
                if (phoneEditText.text.length < 18) {
                    phoneLayout.requestFocus()
                } else {
                    viewModel.updatePhone(phoneEditText.text.toString())
                }
            }
        }
    }

    override fun observeState() {
        with(viewModel) {
            shouldShowDeliveryTerms.observe(viewLifecycleOwner) { show ->
                currentNumberView.visibility = if (show) View.VISIBLE else View.GONE
            }
            // Builds a new helper object for each emitted value and invokes it with that value.
            editPassFlow.observe(viewLifecycleOwner) { EventDispatcher2(this@ChangePhoneFragment, 5).invoke(it) }
            events.observe(viewLifecycleOwner) { ClickRouter(this@ChangePhoneFragment, 4).invoke(it) }
            // Each emitted value becomes the error text of the phone layout.
            _removePhoneFlow.observe(viewLifecycleOwner) { phoneLayout.error = it }
        }
    }

    companion object {
        /**
         * Has 11 digit slots. When it is filled out, as in "+7 (000) 000 00 00", the text is 18
         * characters long, which matches the length checks above.
         */
        const val PHONE_MASK = "+[0] ([000]) [000] [00] [00]"
    }
}
