package unnamed

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** The vibration the PIN screen plays with its shake animation on a wrong entry. */
object VibrationEffects {
    @RequiresApi(Build.VERSION_CODES.O)
    fun shake(): VibrationEffect = VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE)
}
