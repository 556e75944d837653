/*
 * Decodes a SafeParcel object by reading headers until the declared end. Each field id is
 * dispatched to a typed reader, and the results are passed to a ComplexDataParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ComplexDataParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstText = null;
        String secondText = null;
        EntryParcel entry = null;
        String thirdText = null;
        ActionParcel firstAction = null;
        ActionParcel secondAction = null;
        ActionParcel thirdAction = null;
        // Fields absent from the parcel keep these defaults: null for objects, 0 for longs and
        // false for the flag.
        long firstValue = 0;
        long secondValue = 0;
        long thirdValue = 0;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits, the field id. For example, a header of
            // 0x00080005 gives 5 and is read as firstValue.
            switch ((char) header) {
                case 2:
                    firstText = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    secondText = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    // Nested objects are built through their own CREATOR, which reads the
                    // sub-object inside this field's bounds.
                    entry = SafeParcelReader.createParcelable(parcel, header, EntryParcel.CREATOR);
                    break;
                case 5:
                    firstValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    thirdText = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    firstAction = SafeParcelReader.createParcelable(parcel, header, ActionParcel.CREATOR);
                    break;
                case 9:
                    secondValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    secondAction = SafeParcelReader.createParcelable(parcel, header, ActionParcel.CREATOR);
                    break;
                case 11:
                    thirdValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    thirdAction = SafeParcelReader.createParcelable(parcel, header, ActionParcel.CREATOR);
                    break;
                default:
                    // Unrecognised ids are skipped by their encoded size, so a parcel with extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position does not land exactly on the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order, from 2 through 12.
        return new ComplexDataParcel(firstText, secondText, entry, firstValue, flag, thirdText, firstAction, secondValue, secondAction, thirdValue, thirdAction);
    }

    @Override
    public final Object[] newArray(int i) {
        // Supplies correctly typed arrays for the platform's array unmarshalling.
        return new ComplexDataParcel[i];
    }
}
