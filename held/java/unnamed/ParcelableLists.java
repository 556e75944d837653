/*
 * Carries a list of strings and a list of typed parcelable items through a Parcel. The constructor
 * reads the string list and then the typed list, and writeToParcel writes them in that same order.
 * The two must stay in step, or reading would misread the bytes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

@SuppressLint({"BanParcelableUsage"})
public final class ParcelableLists implements Parcelable {
    public static final Creator<ParcelableLists> CREATOR = new Creator<ParcelableLists>() {
        @Override // android.os.Parcelable.Creator
        public ParcelableLists createFromParcel(Parcel parcel) {
            return new ParcelableLists(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ParcelableLists[] newArray(int size) {
            return new ParcelableLists[size];
        }
    };
    public final ArrayList<String> stringList;
    public final ArrayList<androidx.fragment.app.b> typedList;

    public ParcelableLists(Parcel parcel) {
        this.stringList = parcel.createStringArrayList();
        // Elements are rebuilt with the element type's own CREATOR, so that type decides how each
        // item is read back.
        this.typedList = parcel.createTypedArrayList(androidx.fragment.app.b.CREATOR);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.stringList);
        dest.writeTypedList(this.typedList);
    }
}
