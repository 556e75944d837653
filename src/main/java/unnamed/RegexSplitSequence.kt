package unnamed

/**
 * Sequence of the index ranges of [input] that lie between the matches found by [nextMatch].
 *
 * @param startIndex where splitting starts; clamped to the bounds of [input].
 * @param limit the maximum number of ranges when positive; zero or less means no limit.
 * @param nextMatch returns the index and length of the next match from the given index, or null if there is none.
 */
private class RegexSplitSequence(private val input: String, private val startIndex: Int, private val limit: Int, private val nextMatch: CharSequence.(startIndex: Int) -> Pair<Int, Int>?) : Sequence<IntRange> {
    override fun iterator() = object : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        // Out-of-range starts are clamped, so -5 becomes 0 and a start past the end becomes
        // input.length.
        var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
        var nextSearchIndex: Int = currentStartIndex
        var nextItem: IntRange? = null
        var counter: Int = 0

        private fun calcNext() {
            // A negative search index means the final range has already been emitted.
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // With limit 2, the second call takes the rest of the input, so at most limit
                // ranges result. Exceeding input.length happens only after an empty match at the
                // end.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    // Is empty when currentStartIndex equals input.length. For example, "ab" split
                    // on empty matches yields the ranges "", "a", "b" and then a trailing empty
                    // range.
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = input.nextMatch(nextSearchIndex)
                    if (match == null) {
                        nextItem = currentStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        nextItem = currentStartIndex until index
                        // The next range starts right after the match.
                        currentStartIndex = index + length
                        // Next search start is moved if the match was empty instead of non-empty
                        nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
                    }
                }

                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            // State 1 always comes with a non-null nextItem set by calcNext.
            val result = nextItem as IntRange
            // Clear the stored item once it is handed out
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            // Computes lazily and caches, so repeated hasNext calls do not advance.
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
