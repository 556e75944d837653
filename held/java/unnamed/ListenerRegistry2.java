/*
 * Event bus that keeps each callback with the executor it should run on, and delivers a published
 * event by scheduling one TaskRunnable per callback. Every subscription goes into a single
 * ConcurrentHashMap stored in listenersByType under the ActivationMapper.class key, so getHandlers
 * returns the same set whatever the event is. subscribe uses the registry's own executor, and
 * subscribing the same callback again replaces its executor. While pendingEvents is non-null,
 * publish only appends to it; once it is null, events go straight to the handlers.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerRegistry2 implements EventSubscriber, EventPublisher {
   public final HashMap listenersByType = new HashMap();
   public ArrayDeque<BusEvent<?>> pendingEvents = new ArrayDeque();
   public final BusExecutor executor;

   public ListenerRegistry2(BusExecutor executor) {
      this.executor = executor;
   }

   @Override
   public final void subscribe(TopicSubscriber subscriber) {
      subscribeOn(this.executor, subscriber);
   }

   @Override
   public final void subscribeOn(Executor executor, EventCallback callback) {
      synchronized (this) {
         // The map is created under the registry's lock, so two first subscribers cannot each
         // install their own map and lose entries.
         if (!this.listenersByType.containsKey(ActivationMapper.class)) {
            this.listenersByType.put(ActivationMapper.class, new ConcurrentHashMap<>());
         }
         ((ConcurrentHashMap) this.listenersByType.get(ActivationMapper.class)).put(callback, executor);
      }
   }

   public final synchronized Set<Map.Entry<EventCallback<Object>, Executor>> getHandlers(BusEvent<?> event) {
      Map handlers = (Map)this.listenersByType.get(ActivationMapper.class);
      Set result;
      if(handlers == null) {
         result = Collections.emptySet();
      } else {
         result = handlers.entrySet();
      }

      return result;
   }

   public final void publish(BusEvent<?> event) {
      synchronized (this) {
         ArrayDeque<BusEvent<?>> pending = this.pendingEvents;
         if (pending != null) {
            pending.add(event);
            return;
         }
      }
      // Handlers are iterated outside the lock over a live view of the concurrent map, so a
      // callback added during delivery may or may not receive this event.
      for (Map.Entry<EventCallback<Object>, Executor> entry : getHandlers(event)) {
         entry.getValue().execute(new TaskRunnable(4, entry, event));
      }
   }
}
