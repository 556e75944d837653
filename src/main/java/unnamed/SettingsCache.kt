package unnamed

import androidx.datastore.preferences.core.Preferences

/**
 * Holds the last preferences written to the settings store.
 */
internal class SettingsCache {
    @Volatile
    var preferences: Preferences? = null
        private set

    fun updateCache(preferences: Preferences) {
        this.preferences = preferences
    }
}
