/*
 * Rebuilds a SafeParcel from a parcel. validateObjectHeader yields the object's end position, and
 * each field header is then read in turn and routed by its id. Ids 1 to 4 fill the string, the
 * binder or one of two booleans. Unknown ids are skipped, and absent fields stay null or false.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SafeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SafeParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String stringValue = null;
        IBinder binderValue = null;
        boolean booleanValue = false;
        boolean booleanValue2 = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int fieldHeader = parcel.readInt();
            // Casting to char keeps the low 16 bits, which hold the field id; the full header
            // still goes to the reader.
            char readChar = (char) fieldHeader;
            if (readChar == 1) {
                stringValue = SafeParcelReader.createString(parcel, fieldHeader);
            } else if (readChar == 2) {
                binderValue = SafeParcelReader.readIBinder(parcel, fieldHeader);
            } else if (readChar == 3) {
                booleanValue = SafeParcelReader.readBoolean(parcel, fieldHeader);
            } else if (readChar != 4) {
                SafeParcelReader.skipUnknownField(parcel, fieldHeader);
            } else {
                booleanValue2 = SafeParcelReader.readBoolean(parcel, fieldHeader);
            }
        }
        // Throws if the read position did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new SafeParcel(stringValue, binderValue, booleanValue, booleanValue2);
    }
}
