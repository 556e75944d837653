/*
 * The hand-written writeToParcel and CREATOR must read and write the six fields in the same order.
 * A mismatch would shift every later value.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A monthly plan as carried inside a card model; type tells the slot ("current" or "next").
 */
data class PlanInfoModel(
    val active: Boolean?,
    val canBuy: Boolean?,
    val month: Int?,
    val period: String?,
    val price: Int?,
    val type: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue tags each value with its type, so a null Boolean or Int survives the trip.
        dest.writeValue(active)
        dest.writeValue(canBuy)
        dest.writeValue(month)
        dest.writeString(period)
        dest.writeValue(price)
        // type is not nullable. If a null string ends up in this slot, the read side's !! throws.
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanInfoModel> = object : Parcelable.Creator<PlanInfoModel> {
            override fun createFromParcel(source: Parcel): PlanInfoModel {
                // readValue needs a class loader. Only boxed Boolean and Int values are read here,
                // so this class's loader is enough.
                val loader = PlanInfoModel::class.java.classLoader
                return PlanInfoModel(
                    source.readValue(loader) as Boolean?,
                    source.readValue(loader) as Boolean?,
                    source.readValue(loader) as Int?,
                    source.readString(),
                    source.readValue(loader) as Int?,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PlanInfoModel?> = arrayOfNulls(size)
        }
    }
}
