/*
 * A Gson model for one route's next arrivals at a stop. Entries are ordered by eta alone through
 * compareTo, while equals and hashCode use all three fields. toScheduleItem turns both eta values
 * into whole-number BusStopSchedule values.
 */
package com.rallafen.data.model

import com.google.gson.annotations.SerializedName
import unnamed.BusStopSchedule
import kotlin.math.ceil

data class BusStopScheduleData(
    @SerializedName("routeNumber")
    private val routeNumber: String,
    @SerializedName("eta")
    private val eta: Double?,
    @SerializedName("etaNext")
    private val etaNext: Double?
) : Comparable<BusStopScheduleData> {

    /**
     * An entry with a null eta sorts after one with an eta; two null etas compare as equal.
     */
    override fun compareTo(other: BusStopScheduleData): Int {
        // Ordering looks only at eta, so two entries for different routes with the same eta
        // compare as 0 even though equals returns false for them.
        return if (eta != null && other.eta != null) {
            eta.compareTo(other.eta)
        } else if (eta == null && other.eta == null) {
            0
        } else if (eta == null) {
            1
        } else {
            -1
        }
    }

    // 1) Переопределяем equals
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusStopScheduleData) return false

        // сравниваем все поля
        if (routeNumber != other.routeNumber) return false
        // Double? values are compared with ==, so two nulls are equal and a null never equals a
        // number.
        if (eta != other.eta) return false
        if (etaNext != other.etaNext) return false

        return true
    }

    // 2) Переопределяем hashCode
    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal entries always produce equal hash codes.
        var result = routeNumber.hashCode()
        // Double? => берём hashCode, учитывая null
        result = 31 * result + (eta?.hashCode() ?: 0)
        result = 31 * result + (etaNext?.hashCode() ?: 0)
        return result
    }

    // 3) Переопределяем toString
    override fun toString(): String {
        return "BusStopScheduleData(" +
                "routeNumber=$routeNumber, " +
                "eta=$eta, " +
                "etaNext=$etaNext)"
    }

    /**
     * Divides each value by 60 and rounds up, so 61.0 gives 2, 120.0 gives 2 and 0.0 gives 0; a
     * null stays null.
     */
    fun toScheduleItem(): BusStopSchedule {
        return BusStopSchedule(
            routeNumber,
            eta?.let { ceil(it / 60).toInt() },
            etaNext?.let { ceil(it / 60).toInt() }
        )
    }
}
