/*
 * A Parcelable card record: writeToParcel writes the fields in a fixed order and the private
 * constructor reads them back in that same order. The history list is written as its size followed
 * by each entry.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ThirdPartyCardModel(
    val id: Int,
    val cardModel: CardModel2,
    val name: String,
    val sendPush: Boolean,
    val createdAt: String,
    val historyModelList: List<HistoryModel>
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        cardModel = CardModel2.CREATOR.createFromParcel(parcel),
        name = parcel.readString()!!,
        sendPush = parcel.readInt() != 0,
        createdAt = parcel.readString()!!,
        historyModelList = mutableListOf<HistoryModel>().also {
            // Reads the count that writeToParcel wrote first, then that many entries; a count of 2
            // reads two HistoryModel records.
            repeat(parcel.readInt()) { _ ->
                it.add(HistoryModel.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        cardModel.writeToParcel(dest, flags)
        dest.writeString(name)
        // Stored as 1 or 0; the constructor treats any nonzero value as true.
        dest.writeInt(if (sendPush) 1 else 0)
        dest.writeString(createdAt)
        dest.writeInt(historyModelList.size)
        historyModelList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ThirdPartyCardModel> {
        override fun createFromParcel(parcel: Parcel) = ThirdPartyCardModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ThirdPartyCardModel?>(size)
    }
}
