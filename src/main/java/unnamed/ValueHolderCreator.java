/*
 * Rebuilds a ValueHolder3 from a safe-parcel. It reads field 2 as a ValueParcelable and field 3 as
 * a double, skips unknown fields and checks that the object's end was reached exactly.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ValueHolderCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ValueParcelable parcelable = null;
        // Fields absent from the parcel keep these defaults, so an empty object yields a holder
        // with a null parcelable and 0.0.
        double d = 0.0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    parcelable = SafeParcelReader.createParcelable(parcel, header, ValueParcelable.CREATOR);
                    break;
                case 3:
                    // Field 3's declared size is checked against 8 bytes, the width of a double,
                    // before readDouble runs.
                    SafeParcelChecks.checkFieldSize(parcel, header, 8);
                    d = parcel.readDouble();
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ValueHolder3(parcelable, d);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ValueHolder3[i];
    }
}
