package unnamed

import android.os.Parcel
import android.os.Parcelable

/** One app version's what's-new content, in the user's language. */
data class NotificationGroup(
    val newFeatureData: List<FeatureInfo>,
    val version: String,
    val isActive: Boolean,
    val needsForceUpdate: Boolean,
    val recommendToUpdate: Boolean,
    val experiments: ExperimentsInfoModel?,
    val significantNotification: SignificantNotification?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(newFeatureData)
        dest.writeString(version)
        dest.writeBooleanArray(booleanArrayOf(isActive, needsForceUpdate, recommendToUpdate))
        dest.writeTypedObject(experiments, flags)
        dest.writeTypedObject(significantNotification, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationGroup> = object : Parcelable.Creator<NotificationGroup> {
            override fun createFromParcel(source: Parcel): NotificationGroup {
                val features = source.createTypedArrayList(FeatureInfo.CREATOR).orEmpty()
                val version = source.readString()!!
                val flags = source.createBooleanArray()!!
                return NotificationGroup(
                    features,
                    version,
                    flags[0],
                    flags[1],
                    flags[2],
                    source.readTypedObject(ExperimentsInfoModel.CREATOR),
                    source.readTypedObject(SignificantNotification.CREATOR)
                )
            }

            override fun newArray(size: Int): Array<NotificationGroup?> = arrayOfNulls(size)
        }
    }
}
