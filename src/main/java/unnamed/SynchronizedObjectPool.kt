/*
 * Wraps SimplePool so acquire and release both run under one private lock, letting several threads
 * share the pool. size sets its capacity.
 */
package unnamed

import androidx.core.util.Pools.SimplePool as ObjectPool

class SynchronizedObjectPool<T : Any>(size: Int) : ObjectPool<T>(size)
{
    private val lock = Any()

    override fun acquire(): T?
    {
        return synchronized(lock) {
            super.acquire()
        }
    }

    override fun release(instance: T): Boolean
    {
        return synchronized(lock) {
            super.release(instance)
        }
    }
}
