package unnamed

class CardComparator<T> : Comparator<Card> {
    // Sort by main card
    override fun compare(c1: Card, c2: Card): Int {
        // Arguments are swapped, so main cards sort first, then false, then null.
        return compareValues(c2.main, c1.main)
    }
}
