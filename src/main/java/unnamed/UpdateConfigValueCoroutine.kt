package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Edit block that sets [preferenceKey] to [value], or removes the key when [value] is null,
 * and then passes the edited preferences to [settingsCache].
 */
internal fun updateConfigValue(
    settingsCache: SettingsCache,
    preferenceKey: Preferences.Key<Any>,
    value: Any?,
): suspend (MutablePreferences) -> kotlin.Unit = { preferences ->
    if (value != null) {
        // The cache update below runs after either branch, so it always receives the edited
        // preferences.
        preferences[preferenceKey] = value
    } else {
        preferences.remove(preferenceKey)
    }
    settingsCache.updateCache(preferences)
}
