package unnamed

/**
 * Reads a typed amount: the digits of the text, 0 when there are none.
 */
object AmountParser {
    @JvmStatic
    fun parse(text: String): Int = text.filter { it.isDigit() }.toIntOrNull() ?: 0
}
