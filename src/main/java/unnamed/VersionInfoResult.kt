package unnamed

/**
 * Context info as the app reads it: one entry per app version, and the last viewed page.
 */
data class VersionInfoResult(val platform: Platform, val lastPosition: Int) {
    /** Async payment settings of the current (first) version entry; null when it has none. */
    val asyncPaymentConfig: AsyncPayment?
        get() = platform.versionInfoList.firstOrNull()?.experiments?.asyncPayment
}
