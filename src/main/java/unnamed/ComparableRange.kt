package unnamed

/**
 * A range of values of type `T`.
 */
public interface ComparableRange<T : Comparable<T>> : ComparableRange2<T> {
	/**
	 * Adds one boolean check on top of ComparableRange2.
	 */
	public fun check(): Boolean
}
