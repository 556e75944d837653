/*
 * Rebuilds a MarkerSettings object from a SafeParcelable parcel. createFromParcel reads field
 * headers until the end offset given by the object header, stores each value in a local chosen by
 * field id, and skips ids it does not know. It then checks that reading stopped exactly at that
 * end and copies the locals into a new MarkerSettings. newArray supplies the typed array that
 * Parcelable.Creator needs.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new MarkerSettings[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute parcel position where this object's
        // fields end; the loop below must stop there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each local holds what the marker gets when its field is missing from the parcel, for
        // example anchorV 0.0f and visible false.
        LatLng position = null;
        String title = null;
        String snippet = null;
        IBinder iconBinder = null;
        float anchorU = 0.0f;
        float anchorV = 0.0f;
        boolean draggable = false;
        boolean visible = false;
        boolean flat = false;
        float rotation = 0.0f;
        float infoWindowAnchorU = 0.5f;
        float infoWindowAnchorV = 0.0f;
        float zIndex = 0.0f;
        float alpha = 1.0f;
        IBinder viewBinder = null;
        int collisionBehavior = 0;
        String description = null;
        float altitude = 0.0f;
        int viewMode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which are the field id; the
            // full header is still passed to each reader so it can find the field's length. The
            // char cases '\b' to '\r' are ids 8, 9, 10, 12 and 13.
            switch ((char) header) {
                case 2:
                    position = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    continue;
                case 3:
                    title = SafeParcelReader.createString(parcel, header);
                    continue;
                case 4:
                    snippet = SafeParcelReader.createString(parcel, header);
                    continue;
                case 5:
                    iconBinder = SafeParcelReader.readIBinder(parcel, header);
                    continue;
                case 6:
                    anchorU = SafeParcelReader.readFloat(parcel, header);
                    continue;
                case 7:
                    anchorV = SafeParcelReader.readFloat(parcel, header);
                    continue;
                case '\b':
                    draggable = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case '\t':
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case '\n':
                    flat = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 11:
                    rotation = SafeParcelReader.readFloat(parcel, header);
                    continue;
                case '\f':
                    infoWindowAnchorU = SafeParcelReader.readFloat(parcel, header);
                    continue;
                case '\r':
                    infoWindowAnchorV = SafeParcelReader.readFloat(parcel, header);
                    continue;
                case 14:
                    alpha = SafeParcelReader.readFloat(parcel, header);
                    continue;
                case 15:
                    zIndex = SafeParcelReader.readFloat(parcel, header);
                    continue;
                case 17:
                    collisionBehavior = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 18:
                    viewBinder = SafeParcelReader.readIBinder(parcel, header);
                    continue;
                case 19:
                    viewMode = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 20:
                    description = SafeParcelReader.createString(parcel, header);
                    continue;
                case 21:
                    altitude = SafeParcelReader.readFloat(parcel, header);
                    continue;
                // Ids not listed, such as 1, 16 or anything above 21, are skipped by their encoded
                // length, which leaves the position at the next header.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Throws if the loop ended past the end offset, which happens when a field's length
        // overruns it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        MarkerSettings marker = new MarkerSettings(0);
        // The parsed locals replace all of these defaults a few lines down, so an absent field
        // yields the local's initial value, not the value set here.
        marker.anchorU = 0.5f;
        marker.anchorV = 1.0f;
        marker.visible = true;
        marker.flat = false;
        marker.rotation = 0.0f;
        marker.infoWindowAnchorU = 0.5f;
        marker.infoWindowAnchorV = 0.0f;
        marker.alpha = 1.0f;
        marker.collisionBehavior = 0;
        marker.position = position;
        marker.title = title;
        marker.snippet = snippet;
        // The icon arrives as a binder; it is turned into an ObjectWrapper interface and then
        // wrapped in a BitmapIcon, and a missing binder leaves no icon.
        if (iconBinder == null) {
            marker.icon = null;
        } else {
            marker.icon = new BitmapIcon(ObjectWrapper.Stub.asInterface(iconBinder));
        }
        marker.anchorU = anchorU;
        marker.anchorV = anchorV;
        marker.draggable = draggable;
        marker.visible = visible;
        marker.flat = flat;
        marker.rotation = rotation;
        marker.infoWindowAnchorU = infoWindowAnchorU;
        marker.infoWindowAnchorV = infoWindowAnchorV;
        marker.alpha = alpha;
        marker.zIndex = zIndex;
        marker.viewMode = viewMode;
        marker.collisionBehavior = collisionBehavior;
        // The view arrives the same way: the binder becomes an ObjectWrapper and is unwrapped back
        // to the View it carries, and when asInterface yields null, iconView is null.
        ObjectWrapper handle = ObjectWrapper.Stub.asInterface(viewBinder);
        marker.iconView = handle == null ? null : (View) ObjectUnwrapper.unwrap(handle);
        marker.description = description;
        marker.altitude = altitude;
        return marker;
    }
}
