package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * Session values kept on the device: the API token, the CSRF token and the PIN key.
 */
class SessionStore(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getToken(): String? = prefs.getString(KEY_TOKEN, null)

    /**
     * Stores the given token; null removes the stored one.
     */
    fun clearToken(token: String?) {
        prefs.edit().putString(KEY_TOKEN, token).apply()
    }

    /**
     * Empty when none is stored, so the header can always be sent.
     */
    fun getCsrfToken(): String = prefs.getString(KEY_CSRF_TOKEN, null) ?: ""

    fun saveCsrfToken(csrfToken: String?) {
        prefs.edit().putString(KEY_CSRF_TOKEN, csrfToken).apply()
    }

    fun getKey(): String? = prefs.getString(KEY_KEY, null)

    fun saveKey(key: String?) {
        prefs.edit().putString(KEY_KEY, key).apply()
    }

    /**
     * Removes every session value.
     */
    fun clear() {
        prefs.edit().clear().apply()
    }

    private companion object {
        const val PREFS_NAME = "session"
        const val KEY_TOKEN = "token"
        const val KEY_CSRF_TOKEN = "csrf_token"
        const val KEY_KEY = "key"
    }
}
