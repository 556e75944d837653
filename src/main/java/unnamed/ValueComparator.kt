/*
 * Orders elements by Card.number and casts both sides, so a non-Card element throws
 * ClassCastException.
 */
package unnamed

import java.util.Comparator

class ValueComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as Card).number, (second as Card).number)
    }
}
