package unnamed

/**
 * A database helper that delegates to another one, returned by [c].
 */
interface sa0 {
    fun c(): vi2?
}
