package unnamed

/**
 * Ride payments by transport code, and a card's payment history.
 */
interface PaymentRepository {
    suspend fun payByCode(request: PaymentByCodeRequest)
    suspend fun payByCodeAsync(request: PaymentByCodeRequest)

    /** Route, bus and price of the ride that [transportCode] would pay for. */
    suspend fun getPaymentInfo(transportCode: String): PaymentInfoModel

    /**
     * One page (1-based) of up to [limit] history entries of [card]; null dates and type do not
     * filter.
     */
    suspend fun getPaymentHistory(
        card: String,
        startDate: String?,
        endDate: String?,
        historyType: HistoryType?,
        page: Int,
        limit: Int
    ): List<CardHistory>

    /** Income and expense of [card] over the same filter as [getPaymentHistory]. */
    suspend fun getTotalAmount(card: String, startDate: String?, endDate: String?, historyType: HistoryType?): Pair<Int, Int>
}
