/*
 * Keeps a NetworkState current from connectivity broadcasts. getIntentFilter asks for the
 * connectivity action, and onBroadcastReceived re-reads the active network state from
 * ConnectivityManager and stores it in state; systemState reads the same value on demand.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/**
 * Tracks the state of network connectivity.
 */
class NetworkStateTracker(
    context: Context,
    taskExecutor: TaskExecutor,
) : BroadcastConstraintTracker<NetworkState>(context, taskExecutor) {

    private val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override val systemState: NetworkState
        get() = connectivityManager.activeNetworkState

    override fun getIntentFilter(): IntentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    override fun onBroadcastReceived(intent: Intent) {
        // Intents without exactly this action are ignored, so only connectivity changes replace
        // the stored state.
        if (intent.action == null ||
            intent.action != ConnectivityManager.CONNECTIVITY_ACTION
        ) {
            return
        }

        Logger
            .get()
            .debug(TAG, "Network broadcast received")
        val newState = connectivityManager.activeNetworkState
        state = newState
    }
}
