/*
 * Passes on analytics events whose names are registered with the filter. The event name may be
 * rewritten through a source-to-target name table before it is sent in a new bundle to the
 * filter's receiver.
 */
package unnamed;

import android.os.Bundle;

public final class EventForwarder implements AnalyticsBridge.OnEventListener {
   public final RegisteredEventFilter eventFilter;

   public EventForwarder(RegisteredEventFilter eventFilter) {
      this.eventFilter = eventFilter;
   }

   @Override
   public final void onEvent(long timestamp, Bundle bundle, String origin, String eventName) {
      RegisteredEventFilter filter = this.eventFilter;
      // Unregistered names are dropped before any bundle is built.
      if (!filter.eventNames.contains(eventName)) {
         return;
      }

      Bundle eventBundle = new Bundle();
      NameCollection<String> allNames = EventNames.ALL;
      // A null result means the name has no mapping, so the original name is sent.
      String mappedName = NameMapper.map(eventName, BitmapDescriptors.SOURCE_NAMES, BitmapDescriptors.TARGET_NAMES);
      eventBundle.putString(
         "events",
         mappedName != null
            ? mappedName
            : eventName
      );
      // Only the name travels to the receiver, under code 2; the incoming bundle is not copied.
      filter.receiver.deliver(2, eventBundle);
   }
}
