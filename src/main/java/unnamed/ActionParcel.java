/*
 * A Parcelable with no content. writeToParcel writes nothing, and createFromParcel reads nothing
 * and returns a new empty instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A nested parcelable read by ComplexDataParcelCreator; it carries no fields of its own.
 */
public class ActionParcel implements Parcelable {
    public static final Parcelable.Creator<ActionParcel> CREATOR = new Parcelable.Creator<ActionParcel>() {
        @Override
        public ActionParcel createFromParcel(Parcel parcel) {
            return new ActionParcel();
        }

        @Override
        public ActionParcel[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as the Parcelable.Creator
            // contract expects.
            return new ActionParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
