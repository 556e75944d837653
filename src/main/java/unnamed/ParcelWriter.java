package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes fields in the safe-parcel layout: each field starts with an int header holding its id in
 * the low 16 bits and its size in the high 16 bits; larger data gets a size slot filled in at the
 * end.
 */
public final class ParcelWriter {

    /**
     * Starts a block of data whose size is filled in by endObjectHeader; returns the start of the data.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void endObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * Writes the header of a field whose size is known, such as an int of 4 bytes.
     */
    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        parcel.writeInt(id | (size << 16));
    }

    /**
     * Writes the parcelable as a block; a null value is left out.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        endObjectHeader(parcel, start);
    }

    /**
     * Writes the wrapper's binder, or null when there is no wrapper.
     */
    public static void writeInterface(Parcel parcel, android.os.IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /**
     * The same as beginObjectHeader.
     */
    public static int beginObject(Parcel parcel, int id) {
        return beginObjectHeader(parcel, id);
    }

    /**
     * The same as endObjectHeader.
     */
    public static void finishObject(Parcel parcel, int start) {
        endObjectHeader(parcel, start);
    }

    /**
     * The same as writeFieldHeader.
     */
    public static void writeHeader(Parcel parcel, int id, int size) {
        writeFieldHeader(parcel, id, size);
    }

    /**
     * Writes the string as a block; a null string is left out.
     */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeString(value);
        endObjectHeader(parcel, start);
    }
}
