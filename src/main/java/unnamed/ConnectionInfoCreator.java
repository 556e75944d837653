/*
 * Rebuilds a ConnectionInfo from a Parcel written in the SafeParcelable format. The loop reads
 * each field header and picks the field by its id. It keeps ids 1, 2, 3, 4 and 6 and skips any
 * other, so extra fields from a newer writer are tolerated. Fields never seen keep 0 or null.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionInfoCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Holds the position where this object's data ends; the loop stops there.
      int p = SafeParcelReader.validateObjectHeader(parcel);
      int version = 0;
      PendingIntent pendingIntent = null;
      String name = null;
      IBinder thirdBinder = null;
      IBinder secondBinder = null;
      while (parcel.dataPosition() < p) {
         int header = parcel.readInt();
         // The cast keeps the low 16 bits of the header, which hold the field id; the rest
         // describes the field's size.
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     if (fieldId != 6) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                     } else {
                        name = SafeParcelReader.createString(parcel, header);
                     }
                  } else {
                     pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                  }
               } else {
                  thirdBinder = SafeParcelReader.readIBinder(parcel, header);
               }
            } else {
               secondBinder = SafeParcelReader.readIBinder(parcel, header);
            }
         } else {
            version = SafeParcelReader.readInt(parcel, header);
         }
      }

      // Throws if reading overran the end position, so a bad header cannot silently misalign the
      // parcel.
      SafeParcelReader.ensureAtEnd(parcel, p);
      // Field 2 goes before field 3 in the constructor, so the binders keep their wire order.
      return new ConnectionInfo(version, secondBinder, thirdBinder, pendingIntent, name);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ConnectionInfo[size];
   }
}
