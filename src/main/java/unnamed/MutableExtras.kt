/*
 * Starts a KeyedRegistry with all entries of the given registry, which is Empty by default.
 */
package unnamed

internal class MutableExtras(initialExtras: KeyedRegistry = KeyedRegistry.Empty) : KeyedRegistry() {
    init {
        entries.putAll(initialExtras.entries)
    }
}
