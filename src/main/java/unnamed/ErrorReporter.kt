package unnamed

/**
 * A reporter instance told apart by its kind.
 */
class ErrorReporter(val kind: Int)
