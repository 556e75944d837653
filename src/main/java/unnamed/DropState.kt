package unnamed

/**
 * Whether a drop-while collection has stopped dropping values.
 */
class DropState {
    @JvmField
    var dropping: Boolean = false
}
