package unnamed

/**
 * A node of a mask's parse chain; child is the node that follows it.
 */
abstract class CharNode(val child: CharNode?) {

    abstract fun match(c: Char): ParseState?

    abstract fun mismatch(): ParseState?

    open fun next(): CharNode? = child
}
