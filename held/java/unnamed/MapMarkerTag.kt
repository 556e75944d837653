package unnamed

import android.graphics.Bitmap

/**
 * Equality includes the bitmaps, which compare by reference, not by pixels.
 */
data class MapMarkerTag(
    val index: Int,
    val routerPointerModel: BusStop,
    val pointBitmap: Bitmap? = null,
    val busStopIconBitmap: Bitmap?,
    val busStopSelectedIconBitmap: Bitmap?,
    val pointBitmapDescriptor: BitmapIcon? = null,
    val scaledPointBitmapDescriptor: BitmapIcon? = null,
    val busStopIconBitmapDescriptor: BitmapIcon?,
    val currentBitmap: Bitmap? = null
)
