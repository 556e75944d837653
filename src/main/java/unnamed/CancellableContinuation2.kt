package unnamed

/** A continuation waiting in a slot of [AdapterItem]s; told of the slot's events. */
interface CancellableContinuation2<T> {
    fun onItemEvent(item: AdapterItem<*>, index: Int)
}
