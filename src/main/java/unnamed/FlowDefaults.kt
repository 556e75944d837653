package unnamed

internal object FlowDefaults {
    @JvmField
    val defaultConcurrency: Int = 0

    /**
     * Runs once, on first access to the object.
     */
    init {
        systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)
    }
}
