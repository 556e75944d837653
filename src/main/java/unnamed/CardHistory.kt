package unnamed

/**
 * One entry of a card's history: a ride, top-up, transfer, plan purchase or school pass.
 */
data class CardHistory(
    val id: Int,
    val card: String,
    val cardTo: String?,
    val route: String?,
    val amount: Int,
    val historyType: HistoryType,
    val status: HistoryStatus,
    val createdAt: String,
    val replenishmentType: ReplenishmentType?,
    val paymentType: PaymentType?,
    val schoolInfo: SchoolInfo?,
    val uuid: String?,
    val transport: String?,
    val transporter: String?
)
