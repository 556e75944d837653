/*
 * A parcelable result holding a status code, a result code and an optional Intent; its Status is
 * derived from the result code alone.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends AbstractParcelable implements StatusProvider {
   public static final Parcelable.Creator<StatusResult> CREATOR = new IntentResultCreator();
   public final Intent data;
   public final int resultCode;
   public final int statusCode;

   /**
    * The default is status code 2, result code 0 and no intent, so its status is RESULT_SUCCESS.
    */
   public StatusResult() {
      this(2, 0, null);
   }

   @Override
   public final Status getStatus() {
      // A result code of 0 selects RESULT_SUCCESS. Any other value, negative ones included, selects
      // RESULT_CANCELED.
      return this.resultCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Fields are written under ids 1 to 3 inside one object header, and the position returned by
      // beginObjectHeader is passed back to endObjectHeader.
      int header = ParcelWriter.beginObjectHeader(parcel, 20293);
      ParcelWriter.writeFieldHeader(parcel, 1, 4);
      parcel.writeInt(this.statusCode);
      ParcelWriter.writeFieldHeader(parcel, 2, 4);
      parcel.writeInt(this.resultCode);
      ParcelWriter.writeParcelable(parcel, 3, this.data, flags);
      ParcelWriter.endObjectHeader(parcel, header);
   }

   public StatusResult(int statusCode, int resultCode, Intent data) {
      this.statusCode = statusCode;
      this.resultCode = resultCode;
      this.data = data;
   }
}
