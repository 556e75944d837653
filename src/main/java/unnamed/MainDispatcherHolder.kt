package unnamed

import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers

internal object MainDispatcherHolder {
    /**
     * The main dispatcher when the `kotlinx.coroutines.main.delay` system property is true
     * and it implements [Delay], [DefaultExecutor] otherwise.
     */
    val mainDispatcher: Delay

    init {
        val property = try {
            // A SecurityException counts as an unset property.
            System.getProperty("kotlinx.coroutines.main.delay")
        } catch (e: SecurityException) {
            null
        }
        // toBoolean accepts "true" in any letter case; a Main dispatcher that does not implement
        // Delay also falls back.
        mainDispatcher = if (property == null || !property.toBoolean()) {
            DefaultExecutor
        } else {
            val main = Dispatchers.Main
            if (main !is Delay) DefaultExecutor else main
        }
    }
}
