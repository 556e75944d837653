/*
 * Scanner that keeps yielding only up to and including the source's caret position.
 */
package unnamed

class BoundedLoader constructor(source: CaretString) : TextScanner(source) {
    override operator fun hasNext(): Boolean {
        return index <= source.caretPosition
    }
}
