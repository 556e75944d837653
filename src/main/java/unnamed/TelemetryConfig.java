/*
 * A parcelable telemetry configuration with an enabled flag, a sampled flag, a maxAge limit,
 * optional included and excluded code lists, and nested settings.
 * TelemetryReporter.findMatchingConfig reads it to decide whether a code is reported.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TelemetryConfig extends AbstractParcelable {
   public static final Parcelable.Creator<TelemetryConfig> CREATOR = new TelemetryConfigCreator();
   public final boolean enabled;
   public final int[] includedCodes;
   /**
    * findMatchingConfig compares this value with ClientInfo.sequence, and TelemetryReporter then
    * uses it as the record limit.
    */
   public final int maxAge;
   public final int[] excludedCodes;
   public final TelemetrySettings settings;
   public final boolean sampled;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Field ids run from 1 to 6. Each code array is written in its own header and only when it
      // is non-null, so an absent list leaves no entry for id 4 or id 6.
      int header = ParcelWriter.beginObjectHeader(parcel, 20293);
      ParcelWriter.writeParcelable(parcel, 1, this.settings, flags);
      ParcelWriter.writeFieldHeader(parcel, 2, 4);
      // Booleans are written as the int 1 or 0.
      parcel.writeInt(this.enabled ? 1 : 0);
      ParcelWriter.writeFieldHeader(parcel, 3, 4);
      parcel.writeInt(this.sampled ? 1 : 0);
      int[] codes = this.includedCodes;
      if (codes != null) {
         int arrayHeader = ParcelWriter.beginObjectHeader(parcel, 4);
         parcel.writeIntArray(codes);
         ParcelWriter.endObjectHeader(parcel, arrayHeader);
      }

      ParcelWriter.writeFieldHeader(parcel, 5, 4);
      parcel.writeInt(this.maxAge);
      codes = this.excludedCodes;
      if (codes != null) {
         int arrayHeader = ParcelWriter.beginObjectHeader(parcel, 6);
         parcel.writeIntArray(codes);
         ParcelWriter.endObjectHeader(parcel, arrayHeader);
      }

      ParcelWriter.endObjectHeader(parcel, header);
   }

   public TelemetryConfig(TelemetrySettings settings, boolean enabled, boolean sampled, int[] includedCodes, int maxAge, int[] excludedCodes) {
      this.settings = settings;
      this.enabled = enabled;
      this.sampled = sampled;
      this.includedCodes = includedCodes;
      this.maxAge = maxAge;
      this.excludedCodes = excludedCodes;
   }
}
