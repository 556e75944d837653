package unnamed

internal abstract class DelayedTask(
    @JvmField
    var delayMillis: Long,
    @JvmField
    var dispatcher: TaskDispatcher
) : Runnable {

    /**
     * Zero delay on the default dispatcher.
     */
    constructor() : this(0L, Dispatcher.DEFAULT)
}
