/*
 * Contract for an item list read by position, replaced whole, or cleared.
 */
package unnamed

abstract class ItemStore {
    abstract fun addItem(item: Item)
    abstract fun getItems(): ArrayList<Item>
    abstract fun setItems(items: ArrayList<Item>)
    abstract fun getItem(position: Int): Item
    abstract fun clear()
}
