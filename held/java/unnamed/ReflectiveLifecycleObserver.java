/*
 * Forwards session lifecycle events to callbacks found on the target object, using reflection info
 * looked up per target class in the shared ReflectionCache. The info is fetched once in the
 * constructor, is built through createInfo when the cache has none for that class, and is then
 * reused for every event.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

@Deprecated
public final class ReflectiveLifecycleObserver implements SessionCallback {
   public final ReflectionCache.ReflectionCacheInfo info;
   public final ObserverSource target;

   public ReflectiveLifecycleObserver(ObserverSource target) {
      this.target = target;
      ReflectionCache cache = ReflectionCache.instance;
      Class targetClass = target.getClass();
      ReflectionCache.ReflectionCacheInfo cached = (ReflectionCache.ReflectionCacheInfo)cache.infoMap.get(targetClass);
      ReflectionCache.ReflectionCacheInfo resolved = cached;
      if (cached == null) {
         resolved = cache.createInfo(targetClass, null);
      }

      this.info = resolved;
   }

   @Override
   public final void onSessionEvent(EventOwner owner, ComponentLifecycle.Event event) {
      HashMap callbacks = this.info.callbacks;
      List eventCallbacks = (List)callbacks.get(event);
      ObserverSource target = this.target;
      // Callbacks registered for the exact event run first, then those registered for ON_ANY; both
      // groups receive the actual event.
      ReflectionCache.ReflectionCacheInfo.invokeCallbacks(eventCallbacks, owner, event, target);
      ReflectionCache.ReflectionCacheInfo.invokeCallbacks((List)callbacks.get(ComponentLifecycle.Event.ON_ANY), owner, event, target);
   }
}
