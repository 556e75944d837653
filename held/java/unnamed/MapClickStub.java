/*
 * Decodes a binder transaction that carries an optional map position and clears the route
 * fragment's marker selection. Depending on the zoom, the selected marker is either switched back
 * to its bus stop icon or hidden. The sliding panel is then hidden, the selection is dropped and a
 * no-exception reply is written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public abstract class MapClickStub extends BinderStub {

  public MapClickStub(String descriptor) {
    super(descriptor);
  }

  @Override
  public final boolean handleTransaction(int transactionCode, Parcel data, Parcel parcel) throws RemoteException {
    // only transaction 1 (a click on the map) is handled here
    if (transactionCode != 1) {
      return false;
    }
    Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
    int flags = ParcelHelper.flags;
    // A leading int of 0 means no LatLng was sent. Reading it in both cases keeps the parcel
    // position right for the full-read check that follows.
    LatLng it = (LatLng) (data.readInt() == 0 ? null : creator.createFromParcel(data));
    ParcelHelper.ensureFullyRead(data);
    MultiListener2 listener = ((MapClickDelegate) this).listener;
    LatLng defaultLocation = RouteMapFragment.defaultLocation;
    RouteMapFragment fragment = (RouteMapFragment) listener.target;
    MapOverlay mapOverlay = fragment.selectedMarker;
    Object markerTag = mapOverlay != null ? mapOverlay.getTag() : null;

    MapMarkerTag tag = markerTag instanceof MapMarkerTag ? (MapMarkerTag) markerTag : null;
    if (tag != null) {
      // At zoom 15 or more the marker stays visible and gets the tag's bus stop icon back. Below
      // that, for example at 12, it is hidden instead.
      if (fragment.zoomLevel >= 15.0f) {
        MapOverlay marker = fragment.selectedMarker;
        if (marker != null) {
          marker.setIcon(tag.busStopIconBitmapDescriptor);
        }
      } else {
        MapOverlay marker = fragment.selectedMarker;
        if (marker != null) {
          marker.setVisible(false);
        }
      }
    }
    fragment.hideSlidingPanel();
    fragment.selectedMarker = null;
    parcel.writeNoException();
    return true;
  }
}
