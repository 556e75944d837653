package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Adds [scope] as an observer of its lifecycle.
 *
 * If the lifecycle state is at least Lifecycle.State.INITIALIZED, [scope] is added as an observer.
 * Otherwise the lifecycle is destroyed, [scope] is not added, and the coroutine context of this
 * coroutine scope is cancelled.
 */
internal suspend fun CoroutineScope.registerLifecycle(scope: LifecycleScope) = with(scope.lifecycle) {
    // DESTROYED is the only state below INITIALIZED, so the else branch runs only for a destroyed
    // lifecycle.
    if (currentState >= Lifecycle.State.INITIALIZED) {
        addObserver(scope)
    } else {
        // This cancels the receiver scope's context, not scope.
        this@registerLifecycle.coroutineContext.cancel()
    }
}
