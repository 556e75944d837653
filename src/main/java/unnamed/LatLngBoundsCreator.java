package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        LatLng southwest = null;
        LatLng northeast = null;
        final int fieldEnd = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < fieldEnd) {
            final int field = parcel.readInt();
            switch ((char) field) {
                case '\u0002' -> southwest = SafeParcelReader.createParcelable(parcel, field, LatLng.CREATOR);
                case '\u0003' -> northeast = SafeParcelReader.createParcelable(parcel, field, LatLng.CREATOR);
                default -> SafeParcelReader.skipUnknownField(parcel, field);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, fieldEnd);
        return new LatLngBounds(southwest, northeast);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new LatLngBounds[size];
    }
}
