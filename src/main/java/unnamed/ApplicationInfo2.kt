/*
 * Holds app and device identity fields and gives them value semantics: equals compares all six
 * properties, including the fixed SDK version, and hashCode mixes the same fields with the usual
 * 31-multiplier scheme, so equal objects hash alike. toString prints every field under the label
 * ApplicationInfo.
 */
package unnamed

class ApplicationInfo2(
    val appId: String,
    val deviceModel: String,
    val osVersion: String,
    val logEnvironment: LogEnvironment,
    val androidAppInfo: AndroidAppInfo
) {
    /**
     * Every instance gets the same constant, so this field never makes two objects unequal, though
     * it still takes part in equals, hashCode and toString.
     */
    val sessionSdkVersion: String = "2.0.3"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplicationInfo2) return false

        if (appId != other.appId) return false
        if (deviceModel != other.deviceModel) return false
        if (sessionSdkVersion != other.sessionSdkVersion) return false
        if (osVersion != other.osVersion) return false
        if (logEnvironment != other.logEnvironment) return false
        if (androidAppInfo != other.androidAppInfo) return false

        return true
    }

    /**
     * Mixes exactly the fields equals checks, in the same order, so objects that are equal always
     * produce the same hash.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + deviceModel.hashCode()
        result = 31 * result + sessionSdkVersion.hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + logEnvironment.hashCode()
        result = 31 * result + androidAppInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApplicationInfo(appId=$appId, deviceModel=$deviceModel, sessionSdkVersion=$sessionSdkVersion, " +
            "osVersion=$osVersion, logEnvironment=$logEnvironment, androidAppInfo=$androidAppInfo)"
    }
}
