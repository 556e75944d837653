package unnamed

/**
 * Data collection state of an SDK.
 */
enum class r60 {
    COLLECTION_SDK_NOT_INSTALLED
}
