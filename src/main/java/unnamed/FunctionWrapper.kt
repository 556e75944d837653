package unnamed

/**
 * Implemented by adapters that wrap a Kotlin function, so two adapters can be compared by the
 * function they wrap.
 */
interface FunctionWrapper {
    fun getFunctionDelegate(): Function<*>
}
