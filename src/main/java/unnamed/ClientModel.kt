/*
 * Written and read field by field by hand, so writeToParcel and CREATOR must keep the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A client as carried inside a card model (a card's spectators).
 */
data class ClientModel(
    val id: Int,
    val firstName: String?,
    val lastName: String?,
    val phone: String,
    val hasCards: Boolean,
    val sendPush: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(phone)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (hasCards) 1 else 0)
        dest.writeInt(if (sendPush) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientModel> = object : Parcelable.Creator<ClientModel> {
            // Fields are read in write order. A null phone fails here with a NullPointerException
            // at the !!.
            override fun createFromParcel(source: Parcel): ClientModel = ClientModel(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<ClientModel?> = arrayOfNulls(size)
        }
    }
}
