package unnamed

/**
 * Диспетчер корутин, передающий задачи в планировщик [t30].
 */
open class s72(
    keepAliveTime: Long,

    threadName: String,

    minimumThreads: Int,

    maximumThreads: Int
) : uh0() {
    val s =
        t30(keepAliveTime, threadName, minimumThreads, maximumThreads)


    /**
     * Both dispatch paths ignore the context and call the same scheduler, differing only in the
     * flag.
     */
    final override fun w0(context: k30, block: Runnable) {
        s.n(block, false)
    }


    final override fun x0(context: k30, block: Runnable) {
        s.n(block, true)
    }
}
