/*
 * Read-only map type that adds a snapshot call returning an untyped value.
 */
package unnamed

internal interface FrozenMap<K, V> : Map<K, V> {

    fun snapshot(): Any?
}
