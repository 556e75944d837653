/*
 * Abstract holder of a mutable key-value map; Empty is one shared instance.
 */
package unnamed

internal abstract class KeyedRegistry {
    val entries = mutableMapOf<Any, Any?>()

    object Empty : KeyedRegistry()
}
