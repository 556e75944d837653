package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Size checks for fields read straight from a SafeParcel.
 */
public final class SafeParcelChecks {

    /**
     * Throws when a field of the given size is not the expected number of bytes.
     */
    public static void checkSize(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new SafeParcelReader.ParseException(
                    "Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    /**
     * Reads the size of the field in the header and checks it against the expected size.
     */
    public static void checkFieldSize(Parcel parcel, int header, int expected) {
        checkSize(parcel, SafeParcelReader.readSize(parcel, header), expected);
    }
}
