package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers

val lock:ErrorReporter = ErrorReporter(19)

/**
 * Coroutine scope kept on this holder under a fixed key; it is created on first access.
 */
val TagHolder.viewModelScope: ContextElement
    get() {
        // The lock makes the check and the store one step, so concurrent first accesses share one
        // scope.
        synchronized(lock) {
            var scope = this.getTag<ContextElement>("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY")
            if (scope == null) {
                // falls back to an empty context when the main dispatcher is unavailable
                val dispatcher = try {
                    Dispatchers.Main.immediate
                } catch (ignored: IllegalStateException) {
                    EmptyCoroutineContext
                }

                scope = ContextElement(dispatcher + JobFactory.create())

                this.setTagIfAbsent("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope)
            }
            return scope
        }
    }
