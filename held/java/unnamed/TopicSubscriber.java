/*
 * Event callback that ignores the event's content and, only when its stored listener's b() returns
 * true, calls h() on that listener's enclosing FirebaseMessaging instance.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TopicSubscriber implements EventCallback {
   public final FirebaseMessaging.a listener;

   public TopicSubscriber(FirebaseMessaging.a listener) {
      this.listener = listener;
   }

   @Override
   public final void handle(BusEvent event) {
      FirebaseMessaging.a handler = this.listener;
      if(handler.b()) {
         com.google.firebase.messaging.a shared = FirebaseMessaging.l;
         handler.this$0.h();
      }

   }
}
