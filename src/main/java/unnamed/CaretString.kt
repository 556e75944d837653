/*
 * Holds a string together with a caret position and a gravity, and compares instances by all three
 * values.
 */
package unnamed

class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity,
) {

    fun trim(): CaretString {
        val trimmed = string.trim()
        val caretPositionFromTheEnd = string.length - caretPosition
        return CaretString(trimmed, caretPositionFromTheEnd, caretGravity)
    }

    /**
     * Both gravity variants carry a Boolean, but they are plain classes, so two separately created
     * instances are unequal even with the same value; equality of CaretString therefore needs the
     * same gravity instance.
     */
    sealed class CaretGravity {
        class FORWARD(val value: Boolean) : CaretGravity()
        class BACKWARD(val value: Boolean) : CaretGravity()
    }

    /**
     * A check for the same reference returns true before any field-by-field comparison.
     */
    override fun equals(other: Any?) = when (other) {
        !is CaretString -> false
        this -> true
        else -> other.string == string && other.caretPosition == caretPosition && other.caretGravity == caretGravity
    }

    /**
     * Combines the three fields with the multiplier 31, so instances that compare equal also hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = string.hashCode()
        result = 31 * result + caretPosition
        result = 31 * result + (caretGravity?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CaretString(string=$string, caretPosition=$caretPosition, caretGravity=$caretGravity)"
    }
}
