package unnamed

import android.os.Parcel
import android.os.Parcelable

/** Async payment settings; pollingInterval is in milliseconds. */
data class AsyncPaymentModel(val pollingInterval: Long, val isEnabled: Boolean) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(pollingInterval)
        dest.writeInt(if (isEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AsyncPaymentModel> = object : Parcelable.Creator<AsyncPaymentModel> {
            override fun createFromParcel(source: Parcel) = AsyncPaymentModel(source.readLong(), source.readInt() == 1)

            override fun newArray(size: Int): Array<AsyncPaymentModel?> = arrayOfNulls(size)
        }
    }
}
