package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable; a null planAvailable is not the same as false.
 */
@Parcelize
data class UnlimitedPlanInfoModel(
    val current: PlanInfo?,
    val next: PlanInfo?,
    val planAvailable: Boolean?
) : Parcelable
