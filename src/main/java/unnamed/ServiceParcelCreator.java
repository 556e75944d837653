/*
 * Parses a ServiceParcel from its SafeParcel form, reading only field 2 as a binder and skipping
 * the rest, so unknown fields are tolerated.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ServiceParcel: field 2 is the service binder.
 */
public final class ServiceParcelCreator implements Parcelable.Creator<ServiceParcel> {
    @Override
    public ServiceParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which hold the field id; a parcel
            // without field 2 yields a null binder.
            if ((char) header == 2) {
                binder = SafeParcelReader.readIBinder(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ServiceParcel(binder);
    }

    @Override
    public ServiceParcel[] newArray(int size) {
        return new ServiceParcel[size];
    }
}
