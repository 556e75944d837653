package unnamed

class NoRetryPolicy(job: Job) : Deferred(job) {
    /**
     * Every throwable, of any type, is treated as final.
     */
    override fun canRetry(throwable: Throwable): Boolean {
        return false
    }
}
