/*
 * Copies each CardHistory field into a HistoryModel in the same order, converting only the
 * optional school info.
 */
package unnamed

import javax.inject.Inject

/**
 * Builds the history entry the screens show from the one the repository gives.
 */
class HistoryModelMapper @Inject constructor() {
    fun map(history: CardHistory) = HistoryModel(
        history.id,
        history.card,
        history.cardTo,
        history.route,
        history.amount,
        history.historyType,
        history.status,
        history.createdAt,
        history.replenishmentType,
        history.paymentType,
        history.schoolInfo?.let {
            // School info, when present, keeps its fields and maps its action IN to ENTER, OUT to
            // EXIT and null to null; absent info gives null.
            SchoolInfoModel(
                it.iin,
                it.uid,
                when (it.action) {
                    SchoolAction.IN -> SchoolAccessType.ENTER
                    SchoolAction.OUT -> SchoolAccessType.EXIT
                    null -> null
                },
                it.school,
                it.timestamp,
                it.temperature,
                it.parentsPhone
            )
        },
        history.uuid,
        history.transport,
        history.transporter
    )
}
