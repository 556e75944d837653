/*
 * Rebuilds a TelemetryConfig from a SafeParcel-formatted Parcel. Each field header is read, and
 * its field number picks which constructor argument to fill. Unknown numbers are skipped, so
 * fields added by a newer writer do not break reading. Absent fields keep their defaults: a null
 * settings object and null code arrays, false flags and a max age of 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a TelemetryConfig: fields 1 to 6 as TelemetryConfig.writeToParcel writes them.
 */
public final class TelemetryConfigCreator implements Parcelable.Creator<TelemetryConfig> {
    @Override
    public TelemetryConfig createFromParcel(Parcel parcel) {
        // Returns the position where this object's data ends, and the loop reads up to there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        TelemetrySettings settings = null;
        boolean enabled = false;
        boolean sampled = false;
        int[] includedCodes = null;
        int maxAge = 0;
        int[] excludedCodes = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field number is the header's low 16 bits, which the char cast keeps.
            switch ((char) header) {
                case 1:
                    settings = SafeParcelReader.createParcelable(parcel, header, TelemetrySettings.CREATOR);
                    break;
                case 2:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    sampled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    includedCodes = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 5:
                    maxAge = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    excludedCodes = SafeParcelReader.createIntArray(parcel, header);
                    break;
                default:
                    // The skip moves past the unknown field's payload, using the length in its
                    // header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped at the end from the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TelemetryConfig(settings, enabled, sampled, includedCodes, maxAge, excludedCodes);
    }

    @Override
    public TelemetryConfig[] newArray(int size) {
        return new TelemetryConfig[size];
    }
}
