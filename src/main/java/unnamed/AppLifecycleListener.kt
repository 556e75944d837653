package unnamed

/**
 * Told about the Firebase app's lifecycle; kind tells the listeners apart.
 */
internal class AppLifecycleListener(val kind: Int)
