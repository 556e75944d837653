package unnamed

import android.os.CountDownTimer
import androidx.core.content.res.ResourcesCompat
import com.talleza.app.R
import java.util.Locale

/**
 * Counts down the time a paid ride stays valid on the detail screen's status label, then shows
 * the ticket as expired.
 */
class RideCountDownTimer(
    millisInFuture: Long,
    private val fragment: RideDetailFragment
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        fragment.paymentStatus.text = String.format(
            Locale.getDefault(),
            "%s %02d:%02d",
            fragment.getString(R.string.payment_success_label),
            seconds / 60,
            seconds % 60
        )
    }

    override fun onFinish() {
        if (!fragment.isAdded) return
        fragment.paymentStatus.clearAnimation()
        fragment.paymentStatus.setText(R.string.payment_ticket_expired)
        fragment.paymentStatus.setBackgroundColor(
            ResourcesCompat.getColor(fragment.resources, R.color.colorGrayDark, null)
        )
    }
}
