// Stand-in for the Maps SDK's BitmapDescriptorFactory (see GoogleMap in the parent folder), whose
// served form needs the Play services renderer: not part of the app.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    /** The served BitmapDescriptor, holding the bitmap. */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
