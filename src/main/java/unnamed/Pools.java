/*
 * Object pools built on SynchronizedObjectPool: acquire reuses a pooled object or makes one with
 * the factory, and release resets an object and gives it back. Objects implementing Poolable carry
 * a verifier whose released flag is cleared on acquire and set on release. createPool installs a
 * resetter that leaves objects unchanged.
 */
package unnamed;

import android.util.Log;

public final class Pools {
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    public static <T> Pool<T> createPool(int size, Factory<T> factory) {
        Resetter resetter = NO_OP_RESETTER;
        return new Pool<T>(new SynchronizedObjectPool<T>(size), factory, resetter);
    }

    public interface Factory<T> {
        public T create();
    }

    public interface Poolable {
        public ReleaseGuard.Released getVerifier();
    }

    public interface Resetter<T> {
        public void reset(T object);
    }

    public static final class Pool<T> {
        public final Factory<T> factory;
        public final SynchronizedObjectPool<T> pool;
        public final Resetter<T> resetter;

        public Pool(SynchronizedObjectPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        public T acquire() {
            Object object = this.pool.acquire();
            if (object == null) {
                object = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    object.getClass().toString();
                }
            }
            // The flag is cleared for reused and newly created objects alike, so every acquired
            // Poolable reports itself as in use.
            if (object instanceof Poolable) {
                ((Poolable) object).getVerifier().released = false;
            }
            return (T) object;
        }

        public boolean release(T element) {
            if (element instanceof Poolable) {
                ((Poolable) element).getVerifier().released = true;
            }
            // Resetting comes before handing the object to the pool, so it is already reset when
            // it becomes available again; the pool's own boolean result is returned.
            this.resetter.reset(element);
            return this.pool.release(element);
        }
    }
}
