/*
 * Models the what's-new content: feature pages, a significant notice, and a version group with
 * update flags and experiment settings. FeatureInfo, SignificantNotification and NotificationGroup
 * are parcelled by hand, so each CREATOR must read fields in exactly the order writeToParcel
 * writes them. NotificationGroup nests the other two as a typed list and a parcelable, and writes
 * its experiment values inline.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/** A what's-new page: a feature's title and picture in the user's language. */
data class FeatureInfo(
    val name: String?,
    val title: String?,
    val pictureUrl: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order name, title, pictureUrl must match createFromParcel, and null strings come
        // back as null.
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(pictureUrl)
    }

    companion object CREATOR : Parcelable.Creator<FeatureInfo> {
        override fun createFromParcel(parcel: Parcel) =
            FeatureInfo(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<FeatureInfo?> = arrayOfNulls(size)
    }
}

/** A significant notice: shown alone, instead of the feature pages. */
data class SignificantNotification(
    val id: String,
    val title: String?,
    val pictureUrl: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(pictureUrl)
    }

    companion object CREATOR : Parcelable.Creator<SignificantNotification> {
        /**
         * readString is nullable in Kotlin; the !! holds because id has a non-null type and is
         * always written.
         */
        override fun createFromParcel(parcel: Parcel) =
            SignificantNotification(parcel.readString()!!, parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<SignificantNotification?> = arrayOfNulls(size)
    }
}

/** The asynchronous payment switch and its polling interval in milliseconds. */
data class AsyncPaymentModel(val pollingInterval: Long, val isEnabled: Boolean)

/**
 * Holds only the async-payment settings, whose two values NotificationGroup writes inline.
 */
data class ExperimentsInfoModel(val asyncPayment: AsyncPaymentModel)

/** One version's what's-new content. */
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
        // Booleans are written as 1 or 0 and read back as != 0.
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(if (needsForceUpdate) 1 else 0)
        dest.writeInt(if (recommendToUpdate) 1 else 0)
        // This presence flag tells the reader whether the polling interval and enabled flag
        // follow; with 0, nothing is written for them.
        dest.writeInt(if (experiments != null) 1 else 0)
        experiments?.let {
            dest.writeLong(it.asyncPayment.pollingInterval)
            dest.writeInt(if (it.asyncPayment.isEnabled) 1 else 0)
        }
        // Null is allowed here, and readParcelable then returns null.
        dest.writeParcelable(significantNotification, flags)
    }

    companion object CREATOR : Parcelable.Creator<NotificationGroup> {
        override fun createFromParcel(parcel: Parcel): NotificationGroup {
            // readTypedList fills the list using FeatureInfo's companion as the creator.
            val features = ArrayList<FeatureInfo>().also { parcel.readTypedList(it, FeatureInfo) }
            val version = parcel.readString()!!
            val isActive = parcel.readInt() != 0
            val needsForceUpdate = parcel.readInt() != 0
            val recommendToUpdate = parcel.readInt() != 0
            val experiments = if (parcel.readInt() != 0) {
                ExperimentsInfoModel(AsyncPaymentModel(parcel.readLong(), parcel.readInt() != 0))
            } else null
            @Suppress("DEPRECATION")
            val significant = parcel.readParcelable<SignificantNotification>(SignificantNotification::class.java.classLoader)
            return NotificationGroup(features, version, isActive, needsForceUpdate, recommendToUpdate, experiments, significant)
        }

        override fun newArray(size: Int): Array<NotificationGroup?> = arrayOfNulls(size)
    }
}
