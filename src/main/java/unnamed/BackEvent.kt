package unnamed

/**
 * A step of a back gesture: where the touch is, how far the gesture has gone (0 to 1) and from
 * which edge it started.
 */
class BackEvent(
    @JvmField val touchX: Float,
    @JvmField val touchY: Float,
    @JvmField val progress: Float,
    @JvmField val swipeEdge: Int
)
