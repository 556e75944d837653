package unnamed

/**
 * Two values returned together, read as first and second.
 */
typealias AuthResult<A, B> = kotlin.Pair<A, B>
