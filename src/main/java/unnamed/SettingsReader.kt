/*
 * Suspending lookup of a setting by string key, returning a Serializable.
 */
package unnamed

import java.io.Serializable

interface SettingsReader {
    suspend fun readSetting(key : String) : Serializable

}
