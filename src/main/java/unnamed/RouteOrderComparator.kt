/*
 * Orders cards by number when order is 0; any other value puts main cards first.
 */
package unnamed

import kotlin.Comparator

class RouteOrderComparator(private val order: Int): Comparator<Card> {

    override fun compare(o1: Card, o2: Card): Int = when (order) {
        0 -> compareValues(o1.number, o2.number)
        else -> compareValues(o2.main, o1.main)
    }
}
