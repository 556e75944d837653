package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.core.widget.PinEditText
import com.talleza.app.R

/**
 * The SMS-code screen (also named RegisterFragment and PinFragment in the code): the user types
 * the code sent to the phone; a complete code is confirmed (MenuClickListener.onSmsCodeChanged)
 * and what follows depends on why the screen was opened (FragmentCallback case 7).
 */
class SmsCodeFragment : BaseLoadingFragment(R.layout.fragment_sms_code) {

    @JvmField
    val viewModel: Lazy<RegisterViewModel> = viewModel()

    /** The activity's model, to which a bound card is reported. */
    val actionViewModel by sharedViewModel<ActionViewModel>()

    @JvmField
    var phone: String? = null

    /** The activation id the code confirms. */
    @JvmField
    var session: String? = null

    var pinAction = SmsCodeIntent.REGISTER
    private var resendDelay = 0
    private var newPhone: String? = null

    lateinit var smsEditText: PinEditText
    lateinit var tvResend: TextView
    var resendTimer: ResendTimer? = null

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        phone = bundle?.getString("phone")
        session = bundle?.getString("activation")
        resendDelay = bundle?.getInt("resend_delay") ?: 0
        newPhone = bundle?.getString("new_phone")
        pinAction = SmsCodeIntent.valueOf(bundle?.getString("from") ?: SmsCodeIntent.REGISTER.name)
    }

    override fun initViews(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        toolbar.setTitle(R.string.sms_code_title)
        toolbar.setTitleTextColor(ResourcesCompat.getColor(toolbar.resources, android.R.color.white, null))
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        view.findViewById<TextView>(R.id.tvDescription).text = getString(R.string.sms_code_description, phone)

        smsEditText = view.findViewById(R.id.smsEditText)
        smsEditText.setOnCodeChangedListener(MenuClickListener(this, 0))
        smsEditText.requestFocus()

        tvResend = view.findViewById(R.id.tvResend)
        tvResend.setOnClickListener { viewModel.value.resend(phone!!, session) }
        startResendTimer(resendDelay)
    }

    override fun observeState() {
        viewModel.value.events.observe(viewLifecycleOwner, FunctionObserver(1, StateConsumer(this, 13)))
        viewModel.value.result.observe(viewLifecycleOwner, FunctionObserver(1, FragmentCallback(7, this)))
    }

    private fun startResendTimer(seconds: Int) {
        resendTimer?.cancel()
        resendTimer = ResendTimer(seconds * 1000L, this).also { it.start() }
    }

    override fun onDestroyView() {
        resendTimer?.cancel()
        super.onDestroyView()
    }
}
