/*
 * Receives three kinds of map callbacks over Binder and applies them to the bus stop map screen.
 * Each constructor fixes the interface descriptor, the kind and the matching target. onTransact
 * switches on kind, handles only transaction code 1 and returns false for any other code. A marker
 * click selects a bus stop or hides a bus marker's info window, map ready hands a wrapped map
 * delegate to the callback, and camera idle stores the new zoom and refreshes every marker icon.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.talleza.app.R;
import com.talleza.app.feature.bus_stop.map.BusScheduleAdapter;

import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class MapListenerStub extends BinderStub {
	// 0: marker click, 1: map ready, 2: camera idle
	public final int kind;
	/**
	 * The target's type follows the kind: MultiListener2 for 0, MapReadyCallback for 1,
	 * CameraIdleContext for 2. onTransact casts without a check, so each constructor must pair the
	 * two correctly.
	 */
	public final Object target;

	public MapListenerStub(MapReadyCallback callback) {
		super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
		this.kind = 1;
		this.target = callback;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply) {
		switch (this.kind) {
			case 0: {
				// Any other transaction code returns false before anything is read or any reply is
				// written.
				if (code != 1) {
					return false;
				}
				IBinder binderInput = data.readStrongBinder();
				MarkerDelegate markerDelegate;
				if (binderInput == null) {
					markerDelegate = null;
				} else {
					String interfaceDescriptor = "com.google.android.gms.maps.model.internal.IMarkerDelegate";
					// queryLocalInterface yields the delegate object itself when it lives in this
					// process; otherwise calls go through a MarkerDelegateProxy over the binder.
					IInterface queriedInterface = binderInput.queryLocalInterface(interfaceDescriptor);
					if (queriedInterface instanceof MarkerDelegate) {
						markerDelegate = (MarkerDelegate) queriedInterface;
					} else {
						markerDelegate = new MarkerDelegateProxy(binderInput, interfaceDescriptor, 0);
					}
				}
				ParcelHelper.enforceNoDataAvail(data);
				MapOverlay marker = new MapOverlay(markerDelegate);
				MultiListener2 listener = (MultiListener2) this.target;
				LatLng defaultLocation = BusStopMapFragment.defaultLocation;

				Object markerTag = marker.getTag();
				MarkerDelegate iMarkerDelegate = marker.delegate;
				// Only two tag types are acted on: a MapMarkerTag selects the stop and loads its
				// schedule, and a BusModel only hides the info window. Any other tag falls through
				// with no change.
				if (markerTag instanceof MapMarkerTag) {
					BusStopMapFragment fragment = (BusStopMapFragment) listener.target;
					Object tag = marker.getTag();
					MapMarkerTag mapMarkerTag = tag instanceof MapMarkerTag ? (MapMarkerTag) tag : null;
					if (mapMarkerTag == null) {
						break;
					}
					// The previous selection is reset only when a different marker is clicked, so
					// clicking the already selected stop keeps its state.
					if (!Intrinsics.areEqual(fragment.selectedMarker, marker)) {
						fragment.resetSelectedMarker();
					}
					TextView textView = fragment.busStopName;
					if (textView == null) {
						Intrinsics.throwUninitializedPropertyAccessException("tvBusStop");
						throw null;
					}
					BusStop busStop = mapMarkerTag.routerPointerModel;
					textView.setText(busStop.name);
					// The selected icon is swapped in only at zoom 15 or more. At zoom 14.5 the
					// marker keeps its icon but is still recorded as the selection below.
					if (fragment.zoomLevel >= 15.0F) {
						Bitmap selectedIconBitmap = mapMarkerTag.selectedBusStopIconBitmap;
						if (selectedIconBitmap != null) {
							BitmapIcon bitmapDescriptor = BitmapDescriptors.fromBitmap(selectedIconBitmap);
							MapOverlay selectedMarker = marker;
							if (selectedMarker != null) {
								selectedMarker.setIcon(bitmapDescriptor);
							}
						}
					}
					fragment.selectedMarker = marker;
					try {
						// RemoteException from the delegate is rethrown as the unchecked
						// RuntimeRemoteException, as in the other delegate calls here.
						iMarkerDelegate.showInfoWindow();
					} catch (RemoteException e) {
						throw new RuntimeRemoteException(e);
					}
					BusScheduleAdapter busScheduleAdapter = fragment.getBusNumberAdapter();
					// Old schedule rows are cleared and a progress layout becomes the empty view,
					// so the anchored panel shows loading instead of the previous stop's schedule.
					busScheduleAdapter.getData().clear();
					busScheduleAdapter.notifyDataSetChanged();
					SlidingUpPanelLayout slidingPanel = fragment.slidingPanel;
					if (slidingPanel == null) {
						Intrinsics.throwUninitializedPropertyAccessException("slidingUpPanel");
						throw null;
					}
					// The panel is anchored at 45% of its slide range before it is set to
					// ANCHORED.
					slidingPanel.setAnchorPoint(0.45f);
					SlidingUpPanelLayout slidingPanel2 = fragment.slidingPanel;
					if (slidingPanel2 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("slidingUpPanel");
						throw null;
					}
					slidingPanel2.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
					fragment.getBusNumberAdapter().setEmptyView(R.layout.view_progress);
					BusStopViewModel busStopViewModel = fragment.getMapViewModel();
					// The schedule request is keyed by the stop's busStopId, not by the name shown
					// in the text view.
					String localBusStopName = busStop.busStopId;
					busStopViewModel.getClass();
					Intrinsics.checkNotNullParameter(localBusStopName, "busStopId");
					jg3.n(bu2.a(busStopViewModel), new ViewModelErrorHandler(busStopViewModel), null, new BusStopScheduleLambda(busStopViewModel, localBusStopName, null), 2);
					break;
				}
				if (markerTag instanceof BusModel) {
					try {
						iMarkerDelegate.hideInfoWindow();
						break;
					} catch (RemoteException remoteException) {
						throw new RuntimeRemoteException(remoteException);
					}
				}
				break;
			}
			case 1: {
				if (code != 1) {
					return false;
				}
				IBinder binderInput = data.readStrongBinder();
				GoogleMapDelegate googleMapDelegate;
				if (binderInput != null) {
					String interfaceDescriptor = "com.google.android.gms.maps.internal.IGoogleMapDelegate";
					IInterface queriedInterface = binderInput.queryLocalInterface(interfaceDescriptor);
					if (queriedInterface instanceof GoogleMapDelegate) {
						googleMapDelegate = (GoogleMapDelegate) queriedInterface;
					} else {
						googleMapDelegate = new GoogleMapDelegateProxy(binderInput, interfaceDescriptor, 0);
					}
				} else {
					googleMapDelegate = null;
				}
				// A null binder still produces a GoogleMapHolder, one that wraps a null delegate.
				ParcelHelper.enforceNoDataAvail(data);
				((MapReadyCallback) this.target).onMapReady(new GoogleMapHolder(googleMapDelegate));
				break;
			}
			default: {
				if (code != 1) {
					return false;
				}
				CameraIdleContext cameraIdleContext = (CameraIdleContext) this.target;
				LatLng latLng = BusStopMapFragment.defaultLocation;
				GoogleMapHolder currentGoogleMap = (GoogleMapHolder) cameraIdleContext.holder;
				float newZoomLevel;
				try {
					// The zoom is read from the map delegate each time the camera settles. Storing
					// it in fragment.zoomLevel gives later marker clicks the latest value to
					// compare with 15.
					CameraPosition iCameraPosition = ((GoogleMapDelegate) currentGoogleMap.delegate).getCameraPosition();
					newZoomLevel = iCameraPosition.zoom;
				} catch (RemoteException remoteException2) {
					throw new RuntimeRemoteException(remoteException2);
				}
				BusStopMapFragment fragment = (BusStopMapFragment) cameraIdleContext.fragment;
				fragment.zoomLevel = newZoomLevel;
				MapOverlay selectedMarker = fragment.selectedMarker;
				Object selectedTag = null;
				if (selectedMarker != null) {
					selectedTag = selectedMarker.getTag();
				}
				// Stays null when nothing is selected or the selection carries another tag type.
				// It is passed with the zoom to every updateMarkerIcon call.
				MapMarkerTag mapMarkerTag = null;
				if (selectedTag instanceof MapMarkerTag) {
					mapMarkerTag = (MapMarkerTag) selectedTag;
				}
				for (MapOverlay marker : fragment.busMarkers) {
					fragment.updateMarkerIcon(marker, fragment.zoomLevel, mapMarkerTag);
				}
				for (MapOverlay marker : fragment.selectedMarkers) {
					fragment.updateMarkerIcon(marker, fragment.zoomLevel, mapMarkerTag);
				}

				// Cached renderers get the map type as well as the zoom, unlike the two marker
				// lists above.
				Collection<MarkerRenderer> markers = fragment.markerCache.values();
				Intrinsics.checkNotNullExpressionValue(markers, "<get-values>(...)");
				Iterator<MarkerRenderer> it = markers.iterator();
				while (it.hasNext()) {
					it.next().update(fragment.mapType, fragment.zoomLevel);
				}
				break;
			}
		}
		// Every handled code writes the no-exception header. Only the marker-click kind appends a
		// result int after it.
		reply.writeNoException();
		if (this.kind == 0) {
			// marker click is not consumed, so the map keeps its default handling
			reply.writeInt(0);
		}
		return true;
	}

	public MapListenerStub(MultiListener2 listener) {
		super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
		this.kind = 0;
		this.target = listener;
	}

	public MapListenerStub(CameraIdleContext cameraIdleContext) {
		super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
		this.kind = 2;
		this.target = cameraIdleContext;
	}
}
