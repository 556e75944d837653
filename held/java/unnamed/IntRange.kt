package unnamed

/**
 * A range of values of type `Int`.
 */
public class IntRange(start: Int, endInclusive: Int, step: Int) : IntProgression(start, endInclusive, step),
    ComparableRange2<Int> {
	override val start: Int get() = first
	override val end: Int get() = last
	
	/**
	 * Empty when first is past last, e.g. EMPTY is 1..0.
	 */
	override fun isEmpty(): Boolean = first > last
	
	override fun equals(other: Any?): Boolean {
		// All empty ranges count as equal, whatever their bounds.
		return other is IntRange && (isEmpty() && other.isEmpty() ||
										   first == other.first && last == other.last)
	}
	
	override fun hashCode(): Int {
		// Empty ranges share -1 to match equals.
		return if (isEmpty()) -1 else (31 * first + last)
	}
	
	override fun toString(): String = "$first..$last"
	
	companion object {
		/** An empty range of values of type Int. */
		public val EMPTY: IntRange = IntRange(1, 0, 1)
	}
}
