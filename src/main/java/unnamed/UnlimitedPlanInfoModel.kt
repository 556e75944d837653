/*
 * Carries the current plan, the next plan and a nullable availability flag across a Parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class UnlimitedPlanInfoModel(
    val current: PlanInfoModel?,
    val next: PlanInfoModel?,
    val planAvailable: Boolean?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are read back in this same order (current, next, then the flag), so the writer
        // and reader must stay aligned.
        dest.writeParcelable(current, flags)
        dest.writeParcelable(next, flags)
        // writeValue and readValue keep a null flag distinct from false.
        dest.writeValue(planAvailable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnlimitedPlanInfoModel> = object : Parcelable.Creator<UnlimitedPlanInfoModel> {
            override fun createFromParcel(source: Parcel): UnlimitedPlanInfoModel {
                // The class's own loader is used to find the creators of the nested parcelables.
                val loader = UnlimitedPlanInfoModel::class.java.classLoader
                return UnlimitedPlanInfoModel(
                    source.readParcelable(loader),
                    source.readParcelable(loader),
                    source.readValue(loader) as Boolean?
                )
            }

            override fun newArray(size: Int): Array<UnlimitedPlanInfoModel?> = arrayOfNulls(size)
        }
    }
}
