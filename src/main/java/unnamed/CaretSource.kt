/*
 * Declares a single query that returns the implementer's caret state, or null.
 */
package unnamed

interface CaretSource {
    fun getCaretState(): CaretState?
}
