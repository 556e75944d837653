/*
 * Turns payment-API calls into domain results: it sends a code payment, fetches route info for a
 * transport code, and reads the card history with its totals. Every method throws a Throwable
 * carrying parseErrorMessage() when the response is not successful. The history list and totals
 * share one filter map from historyQuery, and the list adds paging on top. History items go
 * through historyMapper.
 */
package unnamed

import com.data.network.TallezaApi
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * Payments through TallezaApi; a failed response throws with the server's message.
 */
class TallezaRepositoryImpl @Inject constructor(
    private val api: TallezaApi,
    private val historyMapper: HistoryMapper
) : PaymentRepository {

    /**
     * A successful response returns nothing; only a failure throws.
     */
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

    /**
     * The transport code is sent as a JSON body of the form {"transport_code": code}.
     */
    override suspend fun getPaymentInfo(transportCode: String): PaymentInfoModel {
        val response = api.codePayInfo(JsonObject().apply { addProperty("transport_code", transportCode) })
        if (!response.isSuccessful) throw Throwable(response.parseErrorMessage())
        // A successful response with no body still throws.
        val data = response.body() ?: throw Throwable("")
        // first throws NoSuchElementException when no RouteCategory value equals the server's
        // routeCategory.
        val category = PaymentInfo.RouteCategory.values().first { it.value == data.routeCategory }
        return PaymentInfoModel(data.routeNumber, data.transportNumber, data.price, category)
    }

    override suspend fun getPaymentHistory(
        card: String,
        startDate: String?,
        endDate: String?,
        historyType: HistoryType?,
        page: Int,
        limit: Int
    ): List<CardHistory> {
        // Paging goes in as strings: page 2, limit 20 adds "page"="2" and "limit"="20" to the
        // filter map.
        val query = historyQuery(card, startDate, endDate, historyType) + mapOf("page" to "$page", "limit" to "$limit")
        val response = api.getHistoryList(query)
        if (!response.isSuccessful) throw Throwable(response.parseErrorMessage())
        // A missing body or missing items list yields an empty list.
        return response.body()?.items.orEmpty().map(historyMapper::mapHistory)
    }

    override suspend fun getTotalAmount(
        card: String,
        startDate: String?,
        endDate: String?,
        historyType: HistoryType?
    ): Pair<Int, Int> {
        val response = api.getHistoryTotal(historyQuery(card, startDate, endDate, historyType))
        if (!response.isSuccessful) throw Throwable(response.parseErrorMessage())
        val body = response.body() ?: throw Throwable("")
        // The pair is (income, expense), and a missing key counts as 0: {"income":500} gives (500,
        // 0).
        return Pair(body.get("income")?.asInt ?: 0, body.get("expense")?.asInt ?: 0)
    }

    /**
     * Null filters are left out: a card with only a history type gives {card, history_type=the
     * enum's name}.
     */
    private fun historyQuery(card: String, startDate: String?, endDate: String?, historyType: HistoryType?) =
        listOfNotNull(
            "card" to card,
            startDate?.let { "date_from" to it },
            endDate?.let { "date_to" to it },
            historyType?.let { "history_type" to it.name }
        ).toMap()
}
