/*
 * Reads the default flow concurrency once, through systemProp, at object initialization.
 */
package unnamed

internal object FlowDefaults {
    @JvmField
    val defaultConcurrency: Int

    init {
        defaultConcurrency = systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)
    }
}
