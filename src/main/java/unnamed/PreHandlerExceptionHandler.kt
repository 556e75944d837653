/*
 * Coroutine exception handler that, on API 26 and 27 only, finds Thread's
 * getUncaughtExceptionPreHandler by reflection on first use and caches it. It then passes each
 * exception to the handler that method returns.
 */
package unnamed

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Forwards exceptions to the thread's uncaught exception pre-handler on Android API 26 and 27. */
private class PreHandlerExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler
{
    // Holds this until the lookup has run, then the found Method or null, so a failed lookup is
    // never retried.
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        if (Build.VERSION.SDK_INT !in 26..27) return

        val preHandler = _preHandler.let { obj ->
            when {
                obj != this -> obj as Method?
                else -> runCatching {
                    Thread::class.java
                        .getDeclaredMethod("getUncaughtExceptionPreHandler")
                        .takeIf { m ->
                            Modifier.isPublic(m.modifiers)
                                    && Modifier.isStatic(m.modifiers)
                        }
                }.getOrNull().also { _preHandler = it }
            }
        }?.invoke(null)

        // If the method is missing, not public static, or returns no handler, the exception is
        // dropped here.
        val uncaughtExceptionHandler = preHandler
                as? Thread.UncaughtExceptionHandler
                ?: return

        uncaughtExceptionHandler.uncaughtException(
            Thread.currentThread(),
            exception,
        )
    }
}
