package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceParcel extends AbstractParcelable {

    public static final Parcelable.Creator<ServiceParcel> CREATOR = new ServiceParcelCreator();
    public final BitmapIcon client;

    public ServiceParcel(IBinder serviceBinder) {
        this.client = new BitmapIcon(ObjectWrapper.Stub.asInterface(serviceBinder));
    }

    @Override
    public final void writeToParcel(Parcel dst, int flags) {
        int start = pn0.R(dst, 20293);
        pn0.M(dst, 2, client.wrapper.asBinder());
        pn0.S(dst, start);
    }
}
