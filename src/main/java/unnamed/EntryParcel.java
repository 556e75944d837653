/*
 * A Parcelable that carries no data: writeToParcel leaves the parcel untouched, and CREATOR reads
 * nothing back, building a fresh empty object on each call.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A nested parcelable read by ComplexDataParcelCreator; it carries no fields of its own.
 */
public class EntryParcel implements Parcelable {
    public static final Parcelable.Creator<EntryParcel> CREATOR = new Parcelable.Creator<EntryParcel>() {
        @Override
        public EntryParcel createFromParcel(Parcel parcel) {
            return new EntryParcel();
        }

        @Override
        public EntryParcel[] newArray(int size) {
            return new EntryParcel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are carried in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
