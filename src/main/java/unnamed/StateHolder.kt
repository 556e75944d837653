package unnamed

/**
 * A state that is active or not and may hold a [StateList].
 */
interface StateHolder {
    val isActive: Boolean

    fun getValue(): StateList?
}
