// Stand-in for the Maps SDK's Polyline (see GoogleMap in the parent folder): not part of the app.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** A line of a stand-in GoogleMap. */
public final class Polyline {
    private final Consumer<Polyline> removal;
    private final List<LatLng> points;
    private final int color;

    /** Made by GoogleMap.addPolyline; removal takes it off the map. */
    public Polyline(PolylineOptions options, Consumer<Polyline> removal) {
        this.removal = removal;
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
    }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }

    public int getColor() { return color; }

    public void remove() { removal.accept(this); }
}
