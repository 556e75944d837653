/*
 * A parcelable that carries no data: writeToParcel writes nothing, and the creator returns a fresh
 * instance without reading the parcel. newArray only allocates an empty array of the requested
 * size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The nested parcelable read by ValueHolderCreator; it carries no fields of its own.
 */
public class ValueParcelable implements Parcelable {
    public static final Parcelable.Creator<ValueParcelable> CREATOR = new Parcelable.Creator<ValueParcelable>() {
        @Override
        public ValueParcelable createFromParcel(Parcel parcel) {
            return new ValueParcelable();
        }

        @Override
        public ValueParcelable[] newArray(int size) {
            return new ValueParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
