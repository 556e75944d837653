/*
 * A parser node that accepts one expected character. Every result points to the next node. A match
 * carries the character and true; a mismatch, or mismatch(), carries the expected character and
 * false.
 */
package unnamed

class CharFilterNode(child: CharNode, val expected: Char) : CharNode(child) {

    override fun match(c: Char): ParseState {
        return if (expected == c) ParseState(next(), c, true, null)
        else ParseState(next(), expected, false, null)
    }

    override fun mismatch(): ParseState {
        return ParseState(next(), expected, false, null)
    }

    override fun toString():String  {
        return "$expected -> ${child?.toString()?: "null"}"
    }
}
