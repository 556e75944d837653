/*
 * Passes a list of NotificationGroup objects through a Parcel as a typed list, reading it back
 * into a new ArrayList.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class PlatformModel(
    val versionInfoModelList: ArrayList<NotificationGroup>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(versionInfoModelList)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks for.
     */
    companion object CREATOR : Parcelable.Creator<PlatformModel> {
        override fun createFromParcel(parcel: Parcel) =
            PlatformModel(ArrayList<NotificationGroup>().also { parcel.readTypedList(it, NotificationGroup) })

        override fun newArray(size: Int): Array<PlatformModel?> = arrayOfNulls(size)
    }
}
