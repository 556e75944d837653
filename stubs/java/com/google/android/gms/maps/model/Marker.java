// Stand-in for the Maps SDK's Marker (see GoogleMap in the parent folder): not part of the app.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

/** A marker of a stand-in GoogleMap: it keeps what the app sets on it. */
public final class Marker {
    private final Consumer<Marker> removal;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotation, alpha;
    private boolean visible, infoWindowShown, removed;
    private Object tag;

    /** Made by GoogleMap.addMarker; removal takes it off the map. */
    public Marker(MarkerOptions options, Consumer<Marker> removal) {
        this.removal = removal;
        position = options.getPosition();
        icon = options.getIcon();
        rotation = options.getRotation();
        alpha = options.getAlpha();
        visible = options.isVisible();
    }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }

    public BitmapDescriptor getIcon() { return icon; }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public float getRotation() { return rotation; }

    public void setRotation(float rotation) { this.rotation = rotation; }

    public float getAlpha() { return alpha; }

    public void setAlpha(float alpha) { this.alpha = alpha; }

    public boolean isVisible() { return visible && !removed; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public void showInfoWindow() { infoWindowShown = true; }

    public void hideInfoWindow() { infoWindowShown = false; }

    public boolean isInfoWindowShown() { return infoWindowShown && isVisible(); }

    public void remove() {
        removed = true;
        removal.accept(this);
    }

    @Override
    public String toString() {
        return "Marker(" + position + ", tag=" + tag + (visible ? "" : ", hidden") + (removed ? ", removed" : "") + ")";
    }
}
