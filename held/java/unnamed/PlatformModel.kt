package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable wrapper for a list of notification groups.
 */
@Parcelize
data class PlatformModel(
    val versionInfoModelList: ArrayList<NotificationGroup>
) : Parcelable
