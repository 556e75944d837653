package unnamed

internal object FlowDefaults {
    @JvmField
    val defaultConcurrency: Int = 0

    /**
     * Runs once, on first access to the object.
     */
    init {
        o70.m("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)
    }
}
