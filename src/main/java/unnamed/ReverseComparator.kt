/*
 * Orders comparables from largest to smallest; reversing gives NaturalOrderComparator.
 */
package unnamed

internal object ReverseComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
