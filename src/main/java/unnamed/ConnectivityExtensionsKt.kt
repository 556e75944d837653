package unnamed

import android.net.ConnectivityManager
import android.net.Network

/**
 * Returns the currently active default network, or null if there is none.
 */
fun ConnectivityManager.activeNetwork(): Network? = activeNetwork
