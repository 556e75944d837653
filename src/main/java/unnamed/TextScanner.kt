/*
 * Walks a CaretString's text one character at a time; hasNext uses the caret gravity to decide
 * whether the current index may still be read.
 */
package unnamed

open class TextScanner(protected val source: CaretString) {

    protected var index = 0

    open fun hasNext(): Boolean {
        // Backward gravity stops before the caret; forward gravity also allows the caret itself,
        // e.g. caret 3 gives true for indices 0 through 3.
        return when (source.caretGravity) {
            is CaretString.CaretGravity.BACKWARD -> index < source.caretPosition
            is CaretString.CaretGravity.FORWARD -> when {
                index > source.caretPosition -> when {
                    index == 0 -> source.caretPosition == 0
                    else -> false
                }
                else -> true
            }
        }
    }

    fun nextChar(): Char? {
        // Does not consult hasNext; it returns null only once the string is used up.
        if (index >= source.string.length)
            return null
        return source.string[index].also {
            index += 1
        }
    }

}
