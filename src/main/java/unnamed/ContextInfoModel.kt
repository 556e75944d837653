/*
 * Parcelable pair of a PlatformModel and a last position, written by delegating to PlatformModel's
 * own parcel code and then appending the int.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ContextInfoModel(
        val platform: PlatformModel,
        val lastPosition: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        platform.writeToParcel(dest, flags)
        dest.writeInt(lastPosition)
    }

    companion object CREATOR : Parcelable.Creator<ContextInfoModel> {
        /**
         * Reads in the same order writeToParcel writes, platform first and then the int; changing
         * one order without the other corrupts every read.
         */
        override fun createFromParcel(parcel: Parcel) =
            ContextInfoModel(PlatformModel.createFromParcel(parcel), parcel.readInt())

        override fun newArray(size: Int): Array<ContextInfoModel?> = arrayOfNulls(size)
    }
}
