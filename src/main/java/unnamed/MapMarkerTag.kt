/*
 * Bundles a bus stop with its index and the bitmaps and map descriptors used to draw its marker;
 * as a data class it gets equality and copy over all fields.
 */
package unnamed

import android.graphics.Bitmap

data class MapMarkerTag(
    val index: Int,
    val routerPointerModel: BusStop,
    val pointBitmap: Bitmap? = null,
    val busStopIconBitmap: Bitmap?,
    val busStopSelectedIconBitmap: Bitmap?,
    val pointBitmapDescriptor: com.google.android.gms.maps.model.BitmapDescriptor? = null,
    val scaledPointBitmapDescriptor: com.google.android.gms.maps.model.BitmapDescriptor? = null,
    val busStopIconBitmapDescriptor: com.google.android.gms.maps.model.BitmapDescriptor?,
    val currentBitmap: Bitmap? = null
)
