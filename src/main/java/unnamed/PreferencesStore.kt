/*
 * Wraps injected SharedPreferences: reads strings, and writes a value through the typed put that
 * matches its runtime type.
 */
package unnamed

import android.content.SharedPreferences
import javax.inject.Inject

class PreferencesStore @Inject constructor(val prefs: SharedPreferences) {
    /**
     * Returns an empty string, not null, when the key is absent.
     */
    fun getString(key: String): String? = prefs.getString(key, "")
    fun putValue(value: Any?, key: String?) {
        // A value of any other type, null included, matches no branch and is not stored.
        when (value) {
            is Int -> prefs.edit().putInt(key, value).apply()
            is Boolean -> prefs.edit().putBoolean(key, value).apply()
            is Long -> prefs.edit().putLong(key, value).apply()
            is Float -> prefs.edit().putFloat(key, value).apply()
            is String -> prefs.edit().putString(key, value).apply()
        }
    }
}
