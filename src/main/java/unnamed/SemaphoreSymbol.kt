package unnamed

/**
 * A named marker value, compared by identity.
 */
internal class SemaphoreSymbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
