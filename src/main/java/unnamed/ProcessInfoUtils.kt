/*
 * Lists the running processes that share the calling app's uid, wrapping each in
 * RunningProcessInfo and flagging those whose process name equals the app's own.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context

object ProcessInfoUtils {
    @JvmStatic
    fun getSameUidProcesses(context: Context): ArrayList<RunningProcessInfo> {
        val uid = context.applicationInfo.uid
        val selfPackageName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
            .let { if (it is ActivityManager) it else null }

        // A missing ActivityManager or null process list yields an empty result, and null entries
        // are dropped.
        val processes = (activityManager?.runningAppProcesses ?: emptyList()).filterNotNull()
            .filter { it.uid == uid }
        return processes
            .mapTo(ArrayList(processes.size)) {
                RunningProcessInfo(
                    it.processName,
                    it.pid,
                    it.importance,
                    it.processName == selfPackageName
                )
            }
    }
}
