package unnamed

import android.os.CountDownTimer
import com.talleza.app.R

/** Counts down until the SMS code may be sent again; the resend link is disabled meanwhile. */
class ResendTimer(millis: Long, private val fragment: SmsCodeFragment) : CountDownTimer(millis, 1000L) {
    init {
        fragment.tvResend.isEnabled = millis <= 0
    }

    override fun onTick(millisUntilFinished: Long) {
        fragment.tvResend.isEnabled = false
        fragment.tvResend.text = fragment.getString(R.string.sms_code_resend_in, (millisUntilFinished / 1000).toInt())
    }

    override fun onFinish() {
        fragment.tvResend.isEnabled = true
        fragment.tvResend.setText(R.string.sms_code_resend)
    }
}
