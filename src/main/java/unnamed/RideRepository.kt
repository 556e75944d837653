package unnamed

import com.data.network.TallezaApi
import javax.inject.Inject

/**
 * The user's rides; a failed response throws with the server's message.
 */
class RideRepository @Inject constructor(private val api: TallezaApi) {

    /**
     * Reads one page (1-based) of up to [limit] rides.
     */
    suspend fun getRideList(page: Int, limit: Int): List<Ride> {
        val response = api.getRideList(mapOf("page" to "$page", "limit" to "$limit"))
        if (!response.isSuccessful) throw Throwable(response.parseErrorMessage())
        return response.body()?.items.orEmpty().map { RideDataMapper.map(it) }
    }

    suspend fun getRideDetail(id: Int): Ride {
        val response = api.getRideDetail(id)
        if (!response.isSuccessful) throw Throwable(response.parseErrorMessage())
        return RideDataMapper.map(response.body() ?: throw Throwable(""))
    }

    /**
     * Reads the ride made by an asynchronous payment, by the payment's uuid.
     */
    suspend fun getRideDetailAsync(uuid: String): Ride {
        val response = api.getRideDetailAsync(uuid)
        if (!response.isSuccessful) throw Throwable(response.parseErrorMessage())
        return RideDataMapper.map(response.body() ?: throw Throwable(""))
    }
}
