/*
 * Plays a success sound, then opens the QR payment status screen for a scanned ticket, using the
 * player, view model and activity of a QrCodeScannerFragment. launch runs invoke in the fragment's
 * lifecycle scope, so cancelling that scope stops the delay before navigation. A failure while
 * playing the sound is only logged and does not stop the navigation.
 */
package unnamed

import android.media.MediaPlayer
import com.talleza.app.R
import com.talleza.app.main.MainActivity
import com.talleza.app.main.ScreenNavigator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SuccessfulPaymentCoroutine(
    private val fragment: QrCodeScannerFragment,
    private val ticket: TicketModel?,
    private val message: String?
) {
    suspend operator fun invoke() {
        fragment.apply {
            try {
                // Any player left from an earlier call is released before a new one is created.
                mediaPlayer?.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer.create(requireContext(), R.raw.sound_success)
                mediaPlayer?.apply {
                    setVolume(1f, 1f)
                    if (isPlaying) {
                        stop()
                    } else {
                        playbackParams = playbackParams.setSpeed(1.0f)
                        // MediaPlayer.create returns an already prepared player
                        start()
                    }
                }
            } catch (e: Throwable) {
                logValue("play sound: $e", "qr_code_scanner_frg")
            }
            cardViewModel.mutableLoading.value = true
            delay(200)
            // requireActivity throws if the fragment is detached by now. The ticket and message
            // are passed on as ticketModel and uuid.
            ScreenNavigator.navigateTo(
                requireActivity() as MainActivity,
                MenuTarget.QR_PAYMENT_STATUS,
                SlideDirection.SLIDE_UP,
                ticketModel = ticket, uuid = message
            )
        }
    }

    companion object {
        /** Runs the success steps in the fragment's lifecycle scope. */
        @JvmStatic
        fun launch(fragment: QrCodeScannerFragment, ticket: TicketModel?, message: String?) {
            fragment.lifecycleScope.launch { SuccessfulPaymentCoroutine(fragment, ticket, message).invoke() }
        }
    }
}
