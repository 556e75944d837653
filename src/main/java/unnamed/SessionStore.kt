package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * Session values kept on the device in the "session" preferences: the API token ("token"), the
 * CSRF token ("csrf_token") and the encrypted PIN ("key"), which the PIN store writes.
 */
class SessionStore(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The current measurement session id and record (library copies use the store under this name too). */
    @JvmField
    var currentId: String? = null

    @JvmField
    var currentRecord: CacheRecord? = null

    val worker = Worker()

    /** The thread the measurement session is used on. */
    class Worker {
        @JvmField
        var thread: Thread? = null

        fun checkOnWorker() {
            if (thread != null && Thread.currentThread() != thread) {
                throw IllegalStateException("Call expected from worker thread")
            }
        }
    }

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

    fun getKey(): String? = prefs.getString(KEY_KEY, null)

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
