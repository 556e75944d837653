/*
 * UI state for a virtual card screen that starts as loading, with no error.
 */
package unnamed

data class VirtualCardState(
    val isSuccess: Boolean = false,
    val commonState: CardDetailEvent = CardDetailEvent.LOADING,
    val error: String? = null
)
