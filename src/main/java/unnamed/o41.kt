package unnamed

/**
 * A keyed source of values that can be invalidated.
 */
interface o41<K, V> {
    fun invalidateInternal(force: Boolean)
}
