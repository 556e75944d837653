package unnamed

/**
 * Context info (what's new, experiments, significant notification) and its local view state.
 */
interface ContextInfoDataSource {
    suspend fun getContextInfo(): VersionInfoResult?
    fun getPresentation(): NotificationPresentation?
    fun getContextVersion(): Int
    fun updateNotificationState(newShownCount: Int)
    fun isWhatIsNewViewed(): Boolean
    fun setWhatIsNewViewed()
    fun updateContextVersion(version: Int)
}
