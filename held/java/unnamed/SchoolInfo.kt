package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is nullable; parentsPhone can hold several numbers.
 */
data class SchoolInfo(
    val iin: String?,
    val uid: String?,
    val action: SchoolAction?,
    val school: String?,
    val timestamp: String?,
    val temperature: String?,
    val parentsPhone: ArrayList<String>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iin)
        dest.writeString(uid)
        dest.writeString(action?.name)
        dest.writeString(school)
        dest.writeString(timestamp)
        dest.writeString(temperature)
        dest.writeStringList(parentsPhone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolInfo> = object : Parcelable.Creator<SchoolInfo> {
            override fun createFromParcel(parcel: Parcel) = SchoolInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()?.let { SchoolAction.valueOf(it) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )

            override fun newArray(size: Int): Array<SchoolInfo?> = arrayOfNulls(size)
        }
    }
}
