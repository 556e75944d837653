package unnamed

import android.webkit.WebSettings
import androidx.annotation.RequiresApi

/**
 * Web settings that exist from API 26 on.
 */
object Api26WebSettings {
    @RequiresApi(26)
    fun configure(settings: WebSettings) {
        settings.safeBrowsingEnabled = true
    }
}
