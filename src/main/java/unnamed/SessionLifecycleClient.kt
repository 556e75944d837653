package unnamed

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * Connects the app's activities to the session service; connect() records the requested state.
 */
internal class SessionLifecycleClient(private val backgroundDispatcher: CoroutineContext) {

    val messenger = MessengerSession.Request()

    @Volatile
    var connectedState: Int = 0
        private set

    fun connect(state: Int) {
        connectedState = state
    }

    /**
     * Receives the service's messages on the main looper.
     */
    class ClientLifecycleHandler(private val backgroundDispatcher: CoroutineContext) : Handler(Looper.getMainLooper())
}
