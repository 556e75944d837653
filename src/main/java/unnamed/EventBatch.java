/*
 * A plain holder that pairs a log source name with the dropped-event records for it. The list
 * reference is stored exactly as passed in.
 */
package unnamed;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public final class EventBatch {
   public static final int DEFAULT_VALUE = 0;
   public final String logSource;
   public final List<DroppedEventRecord> events;

   static {
      Collections.unmodifiableList(new ArrayList<>());
   }

   public EventBatch(String logSource, List<DroppedEventRecord> events) {
      this.logSource = logSource;
      this.events = events;
   }
}
