/*
 * Releasable parent that is told of child cancellation causes and exposes its own parent job.
 */
package unnamed

internal interface ParentJob : Releasable {
    fun childCancelled(cause: Throwable): Boolean

    fun getParent(): Job?
}
