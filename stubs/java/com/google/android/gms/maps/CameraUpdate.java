// Stand-in for the Maps SDK's CameraUpdate (see GoogleMap in this folder): not part of the app.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move: to a target, to a zoom, or to fit bounds into the map with a padding. */
public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** Where the camera is after this move from the current position, on a map of this size in pixels. */
    CameraPosition apply(CameraPosition current, int width, int height, float density) {
        if (bounds == null) {
            return new CameraPosition(target != null ? target : current.target, zoom != null ? zoom : current.zoom,
                    current.tilt, current.bearing);
        }
        if (width <= 2 * padding || height <= 2 * padding) throw new IllegalStateException("Map size can't be 0");
        // Web Mercator: the world is 256 dp wide at zoom 0 and twice as wide at each level.
        double x = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
        double y = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
        double fit = Math.min(fit(width - 2 * padding, x, density), fit(height - 2 * padding, y, density));
        return new CameraPosition(bounds.getCenter(), (float) Math.min(21, fit), 0, 0);
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double fit(int pixels, double worldFraction, float density) {
        return worldFraction <= 0 ? 21 : Math.log(pixels / (256 * density * worldFraction)) / Math.log(2);
    }
}
