/*
 * Value holding a character, an optional character list and an optional flag.
 */
package unnamed

data class Notation(
    private val character: Char = '\u0000',
    private val characterSet: List<Char>? = null,
    val isOptional: Boolean = false,
)
