package unnamed

import java.util.concurrent.ConcurrentLinkedQueue

/** A queue of tasks that many threads add to and take from. */
open class TaskQueue<T> : ConcurrentLinkedQueue<T>() {
    fun removeFirstOrNull(): T? = poll()
}
