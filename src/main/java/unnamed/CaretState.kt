package unnamed

/**
 * Caret state reported by a CaretSource.
 */
class CaretState
