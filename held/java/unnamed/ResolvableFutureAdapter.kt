/*
 * Wraps the given deferred as a future: listener, cancel, get and isDone calls all go straight to
 * the held future. At construction, the deferred receives a FutureCompletion built from this
 * adapter.
 */
package unnamed

import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class ResolvableFutureAdapter<R>(deferred: w01) : k41<R> {

    @JvmField
    val future: bb2<R> = bb2()

    init {
        deferred.G(FutureCompletion(this))
    }

    override fun p(runnable: Runnable, executor: Executor) {
        future.p(runnable, executor)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return future.cancel(mayInterruptIfRunning)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get(): R = future.get()

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): R = future.get(timeout, unit)

    /**
     * Cancelled is true only while the held future's state field holds a y0.b value.
     */
    override fun isCancelled(): Boolean = future.q is y0.b

    override fun isDone(): Boolean = future.isDone
}
