package unnamed

/**
 * Implementations must accept null for either argument.
 */
interface ObjectPairPredicate<R> {
    fun test(first: Any?, second: Any?): Boolean
}
