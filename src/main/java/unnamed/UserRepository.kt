package unnamed

import android.content.Context
import com.google.gson.Gson

/**
 * Keeps the signed-in client on the device as JSON.
 */
class UserRepository(context: Context, private val gson: Gson) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Null when no client is stored.
     */
    fun getUser(): Client? =
        prefs.getString(KEY_USER, null)?.let { gson.fromJson(it, Client::class.java) }

    fun saveUser(client: Client) {
        prefs.edit().putString(KEY_USER, gson.toJson(client)).apply()
    }

    fun clearUser() {
        prefs.edit().remove(KEY_USER).apply()
    }

    private companion object {
        const val PREFS_NAME = "user"
        const val KEY_USER = "user"
    }
}
