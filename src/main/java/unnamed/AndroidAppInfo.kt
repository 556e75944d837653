package unnamed

/**
 * Android package details carried by ApplicationInfo2.
 */
class AndroidAppInfo
