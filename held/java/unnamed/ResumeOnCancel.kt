package unnamed

class ResumeOnCancel(
    private val continuation: CancellableContinuation<Unit>
) : CompletionHandler() {
    /**
     * Cancellation resumes normally with Unit and drops the exception.
     */
    override fun onCancellation(e: Throwable?) {
        continuation.resumeWith(Result.success(Unit))
    }
}
