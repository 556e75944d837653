/*
 * Contract for key-based preference storage: suspend loaders and savers, a debug toggle, and a
 * readiness check.
 */
package unnamed

interface PreferenceStore {

    fun setDebugEnabled(isEnabled: Boolean)

    suspend fun loadValue(key: Int, defaultValue: Int): Int

    suspend fun loadInt(key: Int): Int

    suspend fun loadLong(key: Int): Long

    suspend fun loadFlag(key: Int): Boolean

    /**
     * Unlike the other keyed accessors, this one takes a String key.
     */
    suspend fun loadString(key: String): String

    suspend fun saveFlag(key: Int, newValue: Boolean)

    suspend fun saveString(key: Int, newValue: String)

    fun isReady(): Boolean

}
