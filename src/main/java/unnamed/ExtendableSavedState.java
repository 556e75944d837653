/*
 * Saved view state that adds a map from string keys to Bundles to the parent AbsSavedState. After
 * the parent's data, the parcel holds a count, a string array of keys and a typed array of
 * Bundles. The reading constructor and writeToParcel must keep that same order. CREATOR rebuilds
 * instances with or without a class loader.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState
extends androidx.customview.view.AbsSavedState {
    /**
     * The plain createFromParcel passes a null class loader to the same constructor the
     * class-loader variant uses.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator(){

        @Override
        public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ExtendableSavedState[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }
    };
    public final IndexedMap<String, Bundle> states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count sizes both arrays. readStringArray and readTypedArray need arrays of exactly
        // the written length; for example, 2 means two keys followed by two bundles.
        int count = parcel.readInt();
        String[] keys = new String[count];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        // Keys and bundles are paired by index: key i goes with bundle i.
        this.states = new IndexedMap<>(count);
        for (int i = 0; i < count; ++i) {
            this.states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ExtendableSavedState{");
        stringBuilder.append(Integer.toHexString(System.identityHashCode(this)));
        stringBuilder.append(" states=");
        stringBuilder.append(this.states);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        IndexedMap<String, Bundle> map = this.states;
        int size = map.size();
        parcel.writeInt(size);
        String[] stringArray = new String[size];
        Bundle[] bundleArray = new Bundle[size];
        // keyAt and valueAt read the same index, which keeps each key lined up with its bundle in
        // the two arrays.
        for (int i = 0; i < size; ++i) {
            stringArray[i] = map.keyAt(i);
            bundleArray[i] = map.valueAt(i);
        }
        parcel.writeStringArray(stringArray);
        parcel.writeTypedArray(bundleArray, 0);
    }
}
