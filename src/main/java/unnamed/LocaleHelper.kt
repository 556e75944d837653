package unnamed

import android.app.Activity
import android.content.Context
import java.util.Locale

/**
 * The language the user chose ("kk" or "ru"), kept in the app's preferences, and applying it to
 * an activity's resources.
 */
object LocaleHelper {
    private const val PREFS = "locale"
    private const val KEY_LANGUAGE = "language"
    private const val DEFAULT_LANGUAGE = "ru"

    fun getLocale(context: Context): String =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY_LANGUAGE, DEFAULT_LANGUAGE) ?: DEFAULT_LANGUAGE

    fun setLocale(context: Context, language: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_LANGUAGE, language).apply()
    }

    /** Puts the language into the activity's configuration and returns the locale now in use. */
    fun updateLocale(activity: Activity, language: String): Locale {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = activity.resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)
        return locale
    }
}
