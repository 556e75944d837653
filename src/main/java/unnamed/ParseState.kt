/*
 * Immutable parse snapshot of a node, optional prefix and suffix characters, and a closed flag.
 */
package unnamed

class ParseState(
  val state: CharNode?,
  val prefixChar: Char?,
  val isClosed: Boolean,
  val suffixChar: Char?,
)
