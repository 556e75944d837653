package unnamed

import android.os.Parcel
import android.os.Parcelable

/** Experiments switched on for a version. */
data class ExperimentsInfoModel(val asyncPayment: AsyncPaymentModel) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        asyncPayment.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExperimentsInfoModel> = object : Parcelable.Creator<ExperimentsInfoModel> {
            override fun createFromParcel(source: Parcel) =
                ExperimentsInfoModel(AsyncPaymentModel.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<ExperimentsInfoModel?> = arrayOfNulls(size)
        }
    }
}
