/*
 * A mutable holder of map marker options; only kind is fixed, and callers set every other field
 * freely.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

/**
 * The options of a map marker.
 */
public class MarkerSettings {
    public final int kind;
    public LatLng position;
    public String title;
    public String snippet;
    public BitmapIcon icon;
    public float anchorU;
    public float anchorV;
    public boolean draggable;
    public boolean visible;
    public boolean flat;
    public float rotation;
    public float infoWindowAnchorU;
    public float infoWindowAnchorV;
    public float alpha;
    public float zIndex;
    public int viewMode;
    public int collisionBehavior;
    public View iconView;
    public String description;
    public float altitude;

    /**
     * Sets only kind, so the rest keep Java defaults until assigned: null position and icon,
     * visible false, alpha 0.
     */
    public MarkerSettings(int kind) {
        this.kind = kind;
    }
}
