/*
 * A single enabled flag, written to and read from a Parcel in SafeParcel form as field 1. The
 * CREATOR loops over the field headers up to the object's end. It keeps field 1 as the flag and
 * skips any other field. A parcel with no field 1 gives enabled = false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Telemetry settings carried inside a TelemetryConfig: whether reporting is enabled.
 */
public class TelemetrySettings extends AbstractParcelable {
    public static final Parcelable.Creator<TelemetrySettings> CREATOR = new Parcelable.Creator<TelemetrySettings>() {
        @Override
        public TelemetrySettings createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            boolean enabled = false;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The char cast keeps the header's low 16 bits, the field number.
                if ((char) header == 1) {
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new TelemetrySettings(enabled);
        }

        @Override
        public TelemetrySettings[] newArray(int size) {
            return new TelemetrySettings[size];
        }
    };

    public final boolean enabled;

    public TelemetrySettings(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Returns the start position, which endObjectHeader needs to fill in the object's length.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field 1 is written with a length of 4, then the flag as an int 1 or 0, which readBoolean
        // turns back into the boolean.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(enabled ? 1 : 0);
        ParcelWriter.endObjectHeader(parcel, header);
    }
}
