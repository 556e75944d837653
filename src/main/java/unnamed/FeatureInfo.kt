package unnamed

import android.os.Parcel
import android.os.Parcelable

/** A new feature as shown on a what's-new page, in the user's language. */
data class FeatureInfo(val name: String?, val title: String?, val pictureUrl: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(pictureUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureInfo> = object : Parcelable.Creator<FeatureInfo> {
            override fun createFromParcel(source: Parcel) =
                FeatureInfo(source.readString(), source.readString(), source.readString())

            override fun newArray(size: Int): Array<FeatureInfo?> = arrayOfNulls(size)
        }
    }
}
