@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun updateData(
    transform: suspend (Preferences) -> Preferences,
    currentData: Preferences
): Preferences {

    // The cast throws if transform returns something other than MutablePreferences.
    val prefs = transform(currentData) as MutablePreferences
    // the transformed preferences must not be modified any more
    prefs.freeze()
    return prefs
}
