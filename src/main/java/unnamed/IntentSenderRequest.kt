/*
 * Carries an IntentSender with its optional fill-in intent, flag mask and flag values across a
 * Parcel. writeToParcel and createFromParcel must use the same field order.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable holder for an [IntentSender] together with its fill-in intent and flags.
 */
@SuppressLint("BanParcelableUsage")
class IntentSenderRequest constructor(
    val sender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(sender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    /**
     * It is named CREATOR so Android's parcel code finds it as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<IntentSenderRequest> {
        override fun createFromParcel(inParcel: Parcel): IntentSenderRequest {
            // Fields come back in the written order: sender, fill-in intent, mask, values. The
            // sender is required, so a null there throws.
            val sender = inParcel.readParcelable<IntentSender>(
                IntentSender::class.java.getClassLoader()
            )

            return IntentSenderRequest(
                sender!!,
                inParcel.readParcelable(Intent::class.java.classLoader),
                inParcel.readInt(),
                inParcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<IntentSenderRequest?> {
            return arrayOfNulls(size)
        }
    }
}
