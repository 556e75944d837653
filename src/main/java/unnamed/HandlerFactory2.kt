/*
 * Builds asynchronous Handlers, whose messages are not held back by a looper's sync barriers,
 * choosing the mechanism by platform level. Initialization tries to wrap such a handler for the
 * main looper and keeps null if that throws.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory2 {

    @Volatile private var choreographer: Choreographer? = null

    init {
        // Wrapper around an async main-thread handler; null when it cannot be created
        val mainHandlerWrapper: BaseHandlerWrapper? = runCatching {
            HandlerWrapper(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // From API 28 the static createAsync factory is looked up and invoked through reflection.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Below API 28, a three-argument constructor is used whose final true marks the
            // handler async; if it is not found, a plain Handler is returned.
            val constructor = try {
                Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
            } catch (seme: NoSuchMethodException) {
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }
    }
}
