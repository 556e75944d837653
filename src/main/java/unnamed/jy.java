/*
 * Wraps an Intent so it can be sent in a Parcel. writeToParcel and CREATOR write and read the
 * single intent field, so the two must stay in step.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A received cloud message; q is its intent.
 */
public final class jy implements Parcelable {
    public static final Parcelable.Creator<jy> CREATOR = new Parcelable.Creator<jy>() {
        @Override
        public jy createFromParcel(Parcel parcel) {
            // The nested Intent is rebuilt with Intent's class loader.
            return new jy(parcel.readParcelable(Intent.class.getClassLoader()));
        }

        @Override
        public jy[] newArray(int size) {
            return new jy[size];
        }
    };

    public final Intent q;

    public jy(Intent q) {
        this.q = q;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(q, flags);
    }
}
