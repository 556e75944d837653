/*
 * Reads a StatusResult from a safe-parcel. The header gives the end position, and tagged fields
 * are read until it is reached. Field 1 and field 2 are ints, field 3 is an Intent, and any other
 * field is skipped. ensureAtEnd confirms the position matches the end.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentResultCreator implements Parcelable.Creator<StatusResult> {

  @Override
  public final StatusResult createFromParcel(Parcel parcel) {

    int k = SafeParcelReader.validateObjectHeader(parcel);
    Intent intent = null;
    // Fields that are absent keep these defaults of 0, 0 and null.
    int i = 0;
    int statusCode = 0;
    while (parcel.dataPosition() < k) {
      int sym = parcel.readInt();
      // The char cast keeps the low 16 bits of the field header, which hold the field id; the full
      // header is still passed on to the readers.
      char c = (char) sym;
      if (c == '\001') {
        i = SafeParcelReader.readInt(parcel, sym);
      }
      else if (c == '\002') {
        statusCode = SafeParcelReader.readInt(parcel, sym);
      }
      else if (c == '\003') {
        intent = SafeParcelReader.createParcelable(parcel, sym, Intent.CREATOR);
      }
      else SafeParcelReader.skipUnknownField(parcel, sym);
    }
    // Runs after the loop so a parcel whose fields overran the declared end is rejected.
    SafeParcelReader.ensureAtEnd(parcel, k);
    return new StatusResult(i, statusCode, intent);
  }

  @Override
  public final StatusResult[] newArray(int size) {
    return new StatusResult[size];
  }
}
