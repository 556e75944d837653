package unnamed

import kotlinx.coroutines.internal.Symbol

/** Markers of the flow copies. */
internal object FlowSymbols {
    /** A taken slot that holds nothing yet. */
    @JvmField
    val NONE = Symbol("NONE")
}
