package unnamed

import com.data.network.TallezaApi
import javax.inject.Inject

/**
 * Payments through TallezaApi; a failed response throws with the server's message.
 */
class TallezaRepositoryImpl @Inject constructor(
    private val api: TallezaApi,
    private val historyMapper: HistoryMapper
) : PaymentRepository {

    override suspend fun payByCode(request: PaymentByCodeRequest) {
        val response = api.codePay(request)
        if (!response.isSuccessful) throw Throwable(response.parseErrorMessage())
    }

    /**
     * The ride is only requested here; its result is read later by the request's uuid.
     */
    override suspend fun payByCodeAsync(request: PaymentByCodeRequest) {
        val response = api.codePayAsync(request)
        if (!response.isSuccessful) throw Throwable(response.parseErrorMessage())
    }
}
