/*
 * Starts session tracking only when the app context is an Application. It registers activity
 * lifecycle callbacks right away, then on the background dispatcher checks that at least one
 * subscriber is enabled and that settings allow collection. Only after both checks pass does it
 * create a SessionLifecycleClient, exchange messengers through messengerCallback, hand the client
 * to SessionsLifecycleCallbacks and add an app lifecycle listener. A failed check ends the
 * coroutine early, leaving the callbacks registered without a client.
 */
package unnamed

import android.app.Application
import android.os.Messenger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FirebaseSessions(
    private val app: FirebaseApp,
    private val settings: SessionsSettings,
    backgroundDispatcher: CoroutineContext,
    messengerCallback: MessengerCallback
) {

    init {
        app.ensureInitialized()

        val appContext = app.applicationContext
        // Other context types register nothing; their class name is computed and discarded.
        when (appContext) {
            is Application -> {
                appContext.registerActivityLifecycleCallbacks(SessionsLifecycleCallbacks)
                val componentProvider = SessionDependencies
                CoroutineScope(backgroundDispatcher).launch {
                    val subscribers = componentProvider.collectSubscribers()

                    if (subscribers.values.isEmpty()) {
                        return@launch
                    }

                    val anySubscriberEnabled = subscribers.values.any { it.isEnabled() }

                    if (!anySubscriberEnabled) {
                        return@launch
                    }

                    settings.refresh()
                    // A local override wins over the manifest value, and true is used when neither
                    // is set; for example, a null local value and a false manifest value give
                    // false and stop here.
                    val isSettingsConfigEnable = settings.localOverride.get() ?: settings.manifestValue.get() ?: true

                    if (!isSettingsConfigEnable) {
                        return@launch
                    }

                    val lifecycleClient = SessionLifecycleClient(backgroundDispatcher)
                    messengerCallback.getBindMessenger(
                        Messenger(
                            SessionLifecycleClient.ClientLifecycleHandler(
                                backgroundDispatcher
                            )
                        ), lifecycleClient.messenger
                    )
                    SessionsLifecycleCallbacks.client = lifecycleClient
                    // The flag is cleared before connect(1), so this pending connection is made
                    // only once.
                    if (SessionsLifecycleCallbacks.isPending) {
                        SessionsLifecycleCallbacks.isPending = false
                        lifecycleClient.connect(1)
                    }

                    app.ensureInitialized()
                    app.lifecycleListeners.add(AppLifecycleListener(0))
                }
            }
            else -> appContext.javaClass.toString()
        }
    }
}
