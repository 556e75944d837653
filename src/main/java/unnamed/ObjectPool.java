package unnamed;

import androidx.core.util.Pools;

/**
 * A pool of at most maxPoolSize reusable instances.
 */
public class ObjectPool<T> extends Pools.SimplePool<T> {
    public ObjectPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
