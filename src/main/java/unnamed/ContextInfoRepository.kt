/*
 * Fetches context info from the API and caches it as JSON in preferences, falling back to the
 * cached copy when the request fails or returns no body. The other methods read or rewrite that
 * cached copy, so they return null, 0 or do nothing until getContextInfo has stored something. A
 * separate per-notification record, stored under the notification's id, tracks how often the
 * significant notification was shown against its daily limit.
 */
package unnamed

import com.data.model.ContextInfoData
import com.data.model.NotificationPresentationData
import com.data.network.TallezaApi
import com.google.gson.Gson

import javax.inject.Inject

class ContextInfoRepository @Inject constructor(
    val api: TallezaApi,
    val prefs: PreferencesStore,
    val gson: Gson,
) : ContextInfoDataSource {

    override suspend fun getContextInfo(): VersionInfoResult? {

        // A non-null AppSettings.contextUrl overrides the built-in URL.
        val response = api.getContextInfo(AppSettings.contextUrl ?: CONTEXT_URL)

        if (response.isSuccessful) {
            response.body()?.let {
                val current = loadContextInfo()
                // first() requires a non-empty version list in both the cached and fetched data.
                val currentVersion = current?.platform?.versionInfoDataList?.first()?.version

                // The stored lastPosition survives only when the first version entry matches. For
                // example, cached version 3 and fetched 3 keep the old position, while fetched 4
                // keeps whatever the server sent.
                if (currentVersion == it.platform.versionInfoDataList.first().version) {
                    it.lastPosition = current?.lastPosition
                }

                prefs.putValue(gson.toJson(it), CONTEXT_INFO)

                it.platform.versionInfoDataList.first()
                    .significantNotificationData?.let { signatureResult ->
                        val key = signatureResult.id
                        val stored = prefs.getString(key)

                        // A notification id seen for the first time starts at zero shows with the
                        // server's daily limit.
                        val displayData = if (stored.isNullOrEmpty()) {
                            NotificationPresentationData(
                                currentShows = 0,
                                numberOfShowsPerDay = signatureResult.numberOfShowsPerDay
                            )
                        } else {
                            // Keep shown count, update total from server
                            val existing = gson.fromJson(stored, NotificationPresentationData::class.java)
                            existing.copy(numberOfShowsPerDay = signatureResult.numberOfShowsPerDay)
                        }
                        prefs.putValue(gson.toJson(displayData), key)
                    }
                return mapContextInfo(it)
            }
        }
        // Reached on an unsuccessful response or a null body; returns null when nothing was ever
        // cached.
        val cached = loadContextInfo()
        return cached?.let { mapContextInfo(it) }
    }

    override fun getPresentation(): NotificationPresentation? {
        val init = loadContextInfo() ?: return null

        // Returns null when there is no cached info, no significant notification, or no saved
        // counter for its id.
        val signatureResult = init.platform?.versionInfoDataList?.first()?.significantNotificationData ?: return null
        val id = signatureResult.id
        val pres = prefs.getString(id)

        return if (pres.isNullOrEmpty()) null
        else {
            val model = gson.fromJson(pres, NotificationPresentationData::class.java)
            NotificationPresentation(model.currentShows, model.numberOfShowsPerDay)
        }
    }

    override fun getContextVersion(): Int {
        return loadContextInfo()?.lastPosition ?: 0
    }

    override fun updateNotificationState(newShownCount: Int) {
        val init = loadContextInfo() ?: return
        val signatureResult = init.platform?.versionInfoDataList?.first()?.significantNotificationData ?: return
        val id = signatureResult.id
        val pres = prefs.getString(id)

        // Only an existing counter is updated; if getContextInfo never stored one for this id, the
        // call is ignored.
        if (!pres.isNullOrEmpty()) {
            val model = gson.fromJson(pres, NotificationPresentationData::class.java)
            prefs.putValue(gson.toJson(model.copy(currentShows = newShownCount)), id)
        }
    }

    override fun isWhatIsNewViewed(): Boolean {
        // Reads the underlying SharedPreferences directly; false until setWhatIsNewViewed has run.
        return prefs.prefs.getBoolean("what_is_new_viewed", false)
    }

    override fun setWhatIsNewViewed() {
        prefs.putValue(true, "what_is_new_viewed")
    }

    override fun updateContextVersion(version: Int) {
        loadContextInfo()?.let {
            // Rewrites the whole cached JSON with the new position; does nothing when nothing is
            // cached.
            val updated = it.copy(lastPosition = version)
            prefs.putValue(gson.toJson(updated), CONTEXT_INFO)
        }
    }

    fun loadContextInfo(): ContextInfoData? {
        // A null string means nothing is cached yet.
        val sharedPrefsString = prefs.getString(CONTEXT_INFO) ?: return null
        return gson.fromJson(sharedPrefsString, ContextInfoData::class.java)
    }

    private companion object {
        const val CONTEXT_URL = "https://farepass.example/client/context_data/"
        const val CONTEXT_INFO = "context_info"
    }
}
