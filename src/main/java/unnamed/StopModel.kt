/*
 * A stop record that writes itself to a Parcel field by field; writeToParcel and createFromParcel
 * must keep the same order and types, or values land in the wrong fields.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable, so stops can travel in Bundles and arguments.
 */
data class StopModel(
    val id: Long,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val isStart: Boolean,
    val isEnd: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        // Parcel has no boolean writer here, so each flag goes as an int, 1 for true and 0 for
        // false.
        dest.writeInt(if (isStart) 1 else 0)
        dest.writeInt(if (isEnd) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<StopModel> {
        /**
         * Reads back in write order: id, name, latitude, longitude, isStart, isEnd, where any
         * nonzero int means true; a null name makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = StopModel(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<StopModel?> = arrayOfNulls(size)
    }
}
