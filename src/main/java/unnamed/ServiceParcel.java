/*
 * Parcelable holding a binder-wrapped service client, created from an IBinder and written out as
 * that binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ServiceParcel extends AbstractParcelable {

    public static final Parcelable.Creator<ServiceParcel> CREATOR = new ServiceParcelCreator();
    public final BitmapIcon client;

    public ServiceParcel(IBinder serviceBinder) {
        this.client = new BitmapIcon(ObjectWrapper.Stub.asInterface(serviceBinder));
    }

    @Override
    public final void writeToParcel(Parcel dst, int flags) {
        // The header is opened before field 2 and closed after it so the field is framed inside
        // the object; the final false makes a null binder be skipped rather than written.
        int start = ParcelWriter.beginObjectHeader(dst, 20293);
        SafeParcelWriter.writeIBinder(dst, 2, client.wrapper.asBinder(), false);
        ParcelWriter.endObjectHeader(dst, start);
    }
}
