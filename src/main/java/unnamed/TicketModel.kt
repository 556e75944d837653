/*
 * Parcelable ticket holding three strings, which are written to a Parcel and read back by the
 * nested creator in the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class TicketModel(
    val cardNumber: String,
    val transportCode: String,
    val uuid: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, or the fields come back
        // swapped.
        dest.writeString(cardNumber)
        dest.writeString(transportCode)
        dest.writeString(uuid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketModel> = TicketModelCreator()
    }

    class TicketModelCreator : Parcelable.Creator<TicketModel> {
        override fun createFromParcel(source: Parcel): TicketModel = source.run {
            // If any of the strings read back is null, !! throws NullPointerException and no
            // ticket is created.
            TicketModel(source.readString()!!, source.readString()!!, source.readString()!!)
        }

        /**
         * Every element of the new array starts out null.
         */
        override fun newArray(size: Int): Array<TicketModel?> = arrayOfNulls(size)
    }
}
