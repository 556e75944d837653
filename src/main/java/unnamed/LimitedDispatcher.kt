/*
 * Caps how many blocks run at once on the wrapped dispatcher at parallelism. Dispatched blocks go
 * into a shared queue. A caller that claims a worker slot under the lock hands a DrainTask to the
 * wrapped dispatcher, and that task keeps pulling from the queue until it empties or yields for
 * fairness. The worker count lives in a volatile field changed through the companion's field
 * updater. A slot is released only when takeNextTask finds the queue empty.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

@OptIn(InternalCoroutinesApi::class)
class LimitedDispatcher(
    val dispatcher: IoDispatcher,
    val parallelism: Int
) : CoroutineDispatcher(), Delay {

    // Delays go to the wrapped dispatcher when it supports them, otherwise to the default delay
    val delegate: Delay = (dispatcher as? Delay) ?: MainDispatcherHolder.mainDispatcher

    val queue = TaskQueue<Runnable>()
    val lock = Object()

    /**
     * Number of claimed worker slots, between 0 and parallelism; its name matches the string the
     * updater looks up reflectively.
     */
    @Volatile
    private var `runningWorkers$volatile` = 0

    fun tryAcquireWorker(): Boolean {
        synchronized(lock) {
            if (runningWorkersUpdater.get(this) < parallelism) {
                runningWorkersUpdater.incrementAndGet(this)
                return true
            }
            return false
        }
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        delegate.scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        // Unlocked fast check; the slot is claimed for real under the lock in tryAcquireWorker.
        if (runningWorkersUpdater.get(this) >= parallelism) {
            return
        }
        if (!tryAcquireWorker()) {
            return
        }
        // Null when another worker already took the block, and in that case the slot just claimed
        // has already been released.
        val task = takeNextTask() ?: return
        dispatcher.dispatch(this, DrainTask(task))
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        if (runningWorkersUpdater.get(this) >= parallelism) {
            return
        }
        if (!tryAcquireWorker()) {
            return
        }
        val task = takeNextTask() ?: return
        dispatcher.dispatchYield(this, DrainTask(task))
    }

    fun takeNextTask(): Runnable? {
        while (true) {
            val first = queue.removeFirstOrNull()
            if (first != null) return first
            synchronized(lock) {
                runningWorkersUpdater.decrementAndGet(this)
                // Re-checking under the lock catches a block added after the empty poll, so that
                // block is not left without a worker.
                if (queue.size == 0) return null
                runningWorkersUpdater.incrementAndGet(this)
            }
        }
    }

    inner class DrainTask(
        var task: Runnable
    ) : Runnable {
        override fun run() {
            var fairnessCounter = 0
            while (true) {
                try {
                    task.run()
                } catch (e: Throwable) {
                    handleCoroutineException(EmptyCoroutineContext, e)
                }

                val maybeTask = takeNextTask() ?: return
                task = maybeTask
                // The slot stays claimed across the re-dispatch, and task already holds the next
                // block to run.
                if (++fairnessCounter < 16) continue

                // 16 consecutive runs -- add task re-dispatch for fairness
                dispatcher.dispatch(this@LimitedDispatcher, this)
                return
            }
        }
    }

    companion object {
        @JvmField
        val runningWorkersUpdater: AtomicIntegerFieldUpdater<LimitedDispatcher> =
            AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher::class.java, "runningWorkers\$volatile")
    }
}
