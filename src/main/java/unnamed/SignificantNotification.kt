package unnamed

import android.os.Parcel
import android.os.Parcelable

/** The significant notification as shown on its own what's-new page, in the user's language. */
data class SignificantNotification(val id: String, val title: String, val pictureUrl: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(pictureUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignificantNotification> = object : Parcelable.Creator<SignificantNotification> {
            override fun createFromParcel(source: Parcel) =
                SignificantNotification(source.readString()!!, source.readString()!!, source.readString()!!)

            override fun newArray(size: Int): Array<SignificantNotification?> = arrayOfNulls(size)
        }
    }
}
