/*
 * Callback through which an adapter reports an event on an item and its position.
 */
package unnamed

interface AdapterCallback {

    fun onItemEvent(item: AdapterItem<*>, position: Int)
}
