/*
 * A cache entry that passes its settings to BaseCache and then registers itself under its key in a
 * concurrent registry. On shutdown it calls shutdown on every entry held in that registry.
 */
package unnamed;

import java.util.Iterator;

import j$.util.concurrent.ConcurrentHashMap;

public final class InstanceCache<I, O> extends BaseCache<I, O> {
   public final ConcurrentHashMap<ClientSpec.Key, CacheEntry<I, O>> registry = new ConcurrentHashMap();

   @Override
   public final void shutdown() {
      Iterator iterator = this.registry.values().iterator();

      while(iterator.hasNext()) {
         ((CacheEntry)iterator.next()).shutdown();
      }

   }

   public InstanceCache(String name, ClientSpec.Key key, ChannelOptionsConfigurer configurer, Factory<Request<O>, Response<I>> factory, ClientSpec.Options options, Codec<Request<O>, Response<I>> codec, ObjectPool<Message<?>> pool) {
      super(name, key, configurer, factory, options, codec, pool);
      // Registration happens only after the super constructor returns. The registry is an instance
      // field, so as built here it holds just this one entry under key.
      this.registry.put(key, this);
   }

   public InstanceCache(String name, ClientSpec.Key key, ChannelOptionsConfigurer configurer, Factory factory, ClientSpec.Options options, RequestEncoder encoder, ResponseDecoder decoder, ObjectPool pool) {
      super(name, key, configurer, factory, options, encoder, decoder, pool);
      this.registry.put(key, this);
   }
}
