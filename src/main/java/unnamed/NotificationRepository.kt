package unnamed

import com.data.model.NotificationData
import com.data.network.TallezaApi
import javax.inject.Inject

/**
 * The user's notifications, read a page at a time.
 */
class NotificationRepository @Inject constructor(private val api: TallezaApi) {

    /**
     * Reads up to [limit] notifications starting at [offset]; a failed response throws with the
     * server's message.
     */
    suspend fun getNotifications(offset: Int, limit: Int): List<NotificationData> {
        val response = api.getNotificationList(mapOf("offset" to "$offset", "limit" to "$limit"))
        if (!response.isSuccessful) throw Throwable(response.parseErrorMessage())
        return response.body()?.items.orEmpty()
    }
}
