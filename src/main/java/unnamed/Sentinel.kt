/*
 * Marker values; FirstSentinel makes distinct instances, the other two are singletons.
 */
package unnamed

sealed class Sentinel {
    class FirstSentinel : Sentinel()
    object LastSentinel : Sentinel()
    object EmptySentinel : Sentinel()
}
