package unnamed

object ValueProvider {
    fun getValue(): Int {
        // Returns whatever getAdServicesExtensionVersion reports each call, without caching.
        return WindowInsetsHelper.getAdServicesExtensionVersion()
    }
}
