/*
 * Carries payment details between Android components through a Parcel. writeToParcel writes four
 * strings, with the category written as its enum name, and CREATOR reads them back in the same
 * order. The two must therefore change together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class PaymentInfoModel(
    val routeNumber: String,
    val transportNumber: String,
    val price: String,
    val routeCategory: PaymentInfo.RouteCategory
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentInfoModel> =
            object : Parcelable.Creator<PaymentInfoModel> {
                override fun createFromParcel(`in`: Parcel): PaymentInfoModel {
                    return PaymentInfoModel(
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        PaymentInfo.RouteCategory.valueOf(`in`.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<PaymentInfoModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(routeNumber)
        dest.writeString(transportNumber)
        dest.writeString(price)
        dest.writeString(routeCategory.name)
    }
}
