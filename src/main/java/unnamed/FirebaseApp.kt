package unnamed

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's Firebase instance: its context and the listeners told about its lifecycle.
 */
internal class FirebaseApp(val applicationContext: Context) {

    @Volatile
    var deleted: Boolean = false

    val lifecycleListeners = CopyOnWriteArrayList<AppLifecycleListener>()

    /**
     * Throws once the app has been deleted.
     */
    fun ensureInitialized() {
        check(!deleted) { "FirebaseApp was deleted" }
    }
}
