// Stand-in for the Maps SDK's MapsInitializer (see GoogleMap in this folder): the maps here are the
// stand-in's own, so there is nothing to load from Play services. Not part of the app.
package com.google.android.gms.maps;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    private MapsInitializer() {}

    public static synchronized int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
