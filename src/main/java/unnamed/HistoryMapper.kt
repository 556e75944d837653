/*
 * Turns a HistoryData record into a CardHistory. Plain fields are copied as they are. The string
 * fields that name a history type, status, replenishment type, payment type or school action
 * become enum constants through valueOf.
 */
package unnamed

import com.data.model.HistoryData

import java.util.Locale

import javax.inject.Inject

class HistoryMapper @Inject constructor(val schoolInfoDataMapper: ErrorReporter) {
    fun mapHistory(model: HistoryData): CardHistory {
        val id = model.id
        val card = model.card
        val cardTo = model.cardTo
        val route = model.route
        val amount = model.amount
        // historyType must be non-null, or the !! throws NullPointerException. Every name passed
        // to valueOf must match a constant exactly, or it throws IllegalArgumentException.
        val historyType = HistoryType.valueOf(model.historyType!!)
        val status = HistoryStatus.valueOf(model.status)
        val createdAt = model.createdAt
        // A null replenishment or payment type maps to null instead of throwing.
        val replenishmentType =
            if (model.replenishmentType != null) ReplenishmentType.valueOf(
                model.replenishmentType
            ) else null
        val paymentType =
            if (model.paymentType != null) PaymentType.valueOf(model.paymentType) else null
        val schoolInfo = model.schoolInfoData?.let {
            // Upper-casing with Locale.ROOT turns a name such as "abc" into "ABC" on every device
            // locale, so locale rules like the Turkish dotted i can't change the lookup.
            val action =
                if (it.action != null) SchoolAction.valueOf(it.action.uppercase(Locale.ROOT)) else null
            SchoolInfo(
                it.iin,
                it.uid,
                action,
                school = it.school,
                timestamp = it.timestamp,
                temperature = it.temperature,
                parentsPhone = it.parentsPhone
            )
        }
        val uuid = model.uuid
        val transport = model.transport
        val transporter = model.transporter

        // All fourteen arguments are positional, so their order must follow CardHistory's
        // parameters.
        return CardHistory(
            id,
            card,
            cardTo,
            route,
            amount,
            historyType,
            status,
            createdAt,
            replenishmentType,
            paymentType,
            schoolInfo,
            uuid,
            transport,
            transporter
        )
    }
}
