/*
 * A parcelable snapshot of one school pass. writeToParcel and CREATOR must keep the same field
 * order, since the fields are written and read back purely by position.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The school pass of a history entry, as the history screens show it.
 */
data class SchoolInfoModel(
    val iin: String?,
    val uid: String?,
    val access: SchoolAccessType?,
    val school: String?,
    val timestamp: String?,
    val temperature: String?,
    val parentsPhone: ArrayList<String>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iin)
        dest.writeString(uid)
        // The enum travels as its name and CREATOR turns it back with valueOf. A null access
        // writes a null string and reads back as null.
        dest.writeString(access?.name)
        dest.writeString(school)
        dest.writeString(timestamp)
        dest.writeString(temperature)
        // The phone list goes last; a null list comes back as null, and an empty one comes back as
        // an empty list.
        dest.writeStringList(parentsPhone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolInfoModel> = object : Parcelable.Creator<SchoolInfoModel> {
            override fun createFromParcel(parcel: Parcel) = SchoolInfoModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()?.let { SchoolAccessType.valueOf(it) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )

            override fun newArray(size: Int): Array<SchoolInfoModel?> = arrayOfNulls(size)
        }
    }
}
