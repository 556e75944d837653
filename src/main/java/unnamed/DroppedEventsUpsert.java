/*
 * A database function that adds a dropped-event count to the log_event_dropped row keyed by log
 * source and reason, creating the row if there is none. It is handed an SQLiteDatabase and runs a
 * select, then either an update or an insert. It always returns null.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DroppedEventsUpsert implements EventStore.DbFunction {
   public final String logSource;
   public final DroppedEventRecord.Reason reason;
   public final long eventsDropped;

   public DroppedEventsUpsert(long eventsDropped, DroppedEventRecord.Reason reason, String logSource) {
      this.logSource = logSource;
      this.reason = reason;
      this.eventsDropped = eventsDropped;
   }

   @Override
   public final Object apply(Object input) {
      SQLiteDatabase db = (SQLiteDatabase)input;
      // The reason is stored by its numeric value, passed as a string for the query arguments.
      String reasonNumber = Integer.toString(this.reason.getNumber());
      Cursor cursor = db.rawQuery(
         "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{this.logSource, reasonNumber}
      );
      // withCursor turns the cursor into a Boolean that says whether any matching row exists.
      boolean isPresent = (Boolean) EventStore.withCursor(cursor, new HashHelper(12));
      long droppedCount = this.eventsDropped;
      if (isPresent) {
         // The count is added inside SQL: an existing 5 plus 3 dropped events becomes 8.
         db.execSQL(
            "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + "
               + droppedCount
               + " WHERE log_source = ? AND reason = ?",
            new String[]{this.logSource, Integer.toString(this.reason.getNumber())}
         );
      } else {
         ContentValues contentValues = new ContentValues();
         contentValues.put("log_source", this.logSource);
         contentValues.put("reason", this.reason.getNumber());
         contentValues.put("events_dropped_count", droppedCount);
         db.insert("log_event_dropped", null, contentValues);
      }

      return null;
   }
}
