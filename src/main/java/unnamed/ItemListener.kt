/*
 * Callback with separate hooks for an Item being added and being removed.
 */
package unnamed

interface ItemListener {

    fun onItemAdded(item: Item)

    fun onItemRemoved(item: Item)
}
