package unnamed

interface CancellableTask {
    fun cancel()
}
