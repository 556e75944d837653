/*
 * Gives DiffUtil a comparison of two paged item lists, using sizes passed in rather than read from
 * the lists. Each of the three checks reads both items by position. The same instance on both
 * sides, or two nulls, counts as a match. Otherwise the ItemComparator decides, and this includes
 * the case where only one side is null.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

internal class DiffCallback(
    val oldList: PagingStorage,
    val newList: PagingStorage,
    val callback: ItemComparator,
    private val oldListSize: Int,
    private val newListSize: Int
) : DiffUtil.Callback() {

    /**
     * Positions run up to these given sizes and index both storages, so neither size may exceed
     * what its storage holds.
     */
    override fun getOldListSize() = oldListSize

    override fun getNewListSize() = newListSize

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem != null && newItem != null && oldItem === newItem
                || oldItem == null && newItem == null
                || callback.areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem != null && newItem != null && oldItem === newItem
                || oldItem == null && newItem == null
                || callback.areContentsTheSame(oldItem, newItem)
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Identical or both-null items give the payload true rather than asking the comparator.
        return if (oldItem != null && newItem != null && oldItem === newItem) {
            true
        } else if (oldItem == null && newItem == null) {
            true
        } else {
            callback.getChangePayload(oldItem, newItem)
        }
    }
}
