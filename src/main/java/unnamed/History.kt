/*
 * Immutable record of one history entry: card, amount, type, status and creation time, with
 * nullable fields for details that not every entry carries.
 */
package unnamed

data class History(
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
