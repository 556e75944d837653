package unnamed

/**
 * One running process of this app's uid.
 */
data class RunningProcessInfo(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean
)
