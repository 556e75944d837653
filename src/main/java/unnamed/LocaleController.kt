/*
 * Re-applies the stored locale to an activity. When the result differs from currentLanguage, it
 * flags the change, notifies listeners, marks the held activity's intent with an extra and
 * recreates that activity.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import java.util.ArrayList
import java.util.Locale

class LocaleController(private val activity: Activity) {
    lateinit var currentLanguage: Locale
    var localeChanged = false
    private val listeners = ArrayList<LocaleListener>()
    fun applyLocale(activity: Activity) {
        val lang = LocaleHelper.getLocale(activity)
        val currentLocale = LocaleHelper.updateLocale(activity, lang)
        // currentLanguage is lateinit, so it must be assigned before this runs. Locales are
        // compared by their string forms.
        if (currentLanguage.toString() != currentLocale.toString()) {
            localeChanged = true
            for (listener in listeners) {
                listener.sendLocale()
            }
            if (this.activity.intent == null) {
                this.activity.intent = Intent()
            }
            this.activity.intent.putExtra("activity_locale_changed", true)
            this.activity.recreate()
        }
    }
}
