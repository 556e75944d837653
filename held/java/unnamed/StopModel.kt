package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so stops can travel in Bundles and arguments.
 */
@Parcelize
data class StopModel(
    val id: Long,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val isStart: Boolean,
    val isEnd: Boolean
) : Parcelable
