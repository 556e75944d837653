/*
 * Names each new thread with a prefix chosen by daemon and a counter starting at 1, for example
 * "WM.task-1" and then "WM.task-2".
 */
package unnamed

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class WorkerThreadFactory(private val daemon: Boolean) : ThreadFactory {
    private val threadCounter = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        val str = if (daemon) "WM.task-" else "androidx.work-"
        return Thread(runnable, str + threadCounter.incrementAndGet())
    }
}
