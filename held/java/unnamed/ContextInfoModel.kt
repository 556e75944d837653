package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed in bundles and intents.
 */
@Parcelize
data class ContextInfoModel(
        val platform: PlatformModel,
        val lastPosition: Int,
) : Parcelable
