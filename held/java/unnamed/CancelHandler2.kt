/*
 * When invoked with any cause, clears the lock's owner through ownerUpdater and then releases the
 * lock.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CancelHandler2(
    val lock: OwnedLock,
    val waiter: OwnedLock.Waiter
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(cause: Throwable) {
        OwnedLock.ownerUpdater.set(lock, null)
        lock.release(null)
    }
}
