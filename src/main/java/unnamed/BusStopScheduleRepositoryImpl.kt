/*
 * Fetches the schedule for a key through the network API and returns it as a Serializable list of
 * schedule items.
 */
package unnamed

import com.rallafen.data.network.FortSystemApi
import java.io.Serializable
import javax.inject.Inject

class BusStopScheduleRepositoryImpl @Inject constructor(
        private val api: FortSystemApi
) : SettingsReader {

    override suspend fun readSetting(key: String): Serializable {
        val response = api.getSchedule(key)
        return (if (response.isSuccessful) {
            // Items are sorted by the natural order of the body elements; a null or empty body,
            // like a failed response, yields an empty list.
            response
                    .body()
                    ?.takeIf { it.isNotEmpty() }
                    ?.sorted()
                    ?.map { BusStopScheduleData -> BusStopScheduleData.toScheduleItem() }
                    ?: emptyList()
        } else {
            emptyList()
        }) as Serializable
    }
}
