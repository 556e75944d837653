/*
 * Base for main-thread coroutine dispatchers that also expose an immediate variant. Its toString
 * prints "Dispatchers.Main" or "Dispatchers.Main.immediate" only when this is the exact instance
 * installed there; otherwise it prints the class name, "@" and a hex address.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers.Main as MainDispatcher
import kotlinx.coroutines.hexAddress

abstract class MainDispatcherBase : CoroutineDispatcher(), Delay {
    abstract val immediate: MainDispatcherBase

    override fun toString(): String {
        val main = MainDispatcher
        val name = if (this === main) {
            "Dispatchers.Main"
        } else {
            // Some main dispatchers do not provide an immediate variant
            val mainImmediate = try {
                main.immediate
            } catch (e: UnsupportedOperationException) {
                null
            }
            if (this === mainImmediate) "Dispatchers.Main.immediate" else null
        }
        return name ?: javaClass.simpleName + "@" + hexAddress
    }
}
