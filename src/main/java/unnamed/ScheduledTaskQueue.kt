package unnamed

/**
 * The queue of [ScheduledTask]s of an event loop, earliest first; [timeNow] is the time the queue
 * was last looked at.
 */
class ScheduledTaskQueue(@JvmField var timeNow: Long) : BinaryHeap<ScheduledTask>()
