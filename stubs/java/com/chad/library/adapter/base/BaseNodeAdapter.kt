// A small stand-in for the RecyclerView adapter helper library's BaseNodeAdapter, written from its
// callers in this app (ExpendableRecyclerViewAdapter: addNodeProvider, getItemType, node lists).
package com.chad.library.adapter.base

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * A tree shown as a flat list. Lists given to setList/setNewInstance hold the top-level nodes;
 * each node is followed by its childNode list, recursively, except below a BaseExpandNode that
 * is collapsed. [expandOrCollapse] opens or closes such a node in place.
 */
abstract class BaseNodeAdapter : BaseProviderMultiAdapter<BaseNode>() {

    fun addNodeProvider(provider: BaseItemProvider<BaseNode>) = addItemProvider(provider)

    override fun setNewInstance(list: List<BaseNode>?) = super.setNewInstance(flatten(list))

    override fun setList(list: Collection<BaseNode>?) = super.setList(flatten(list))

    override fun addData(newData: Collection<BaseNode>) = super.addData(flatten(newData))

    /**
     * Toggles the BaseExpandNode at data [position]: its visible descendants are inserted after
     * it or removed. Returns how many rows were inserted or removed.
     */
    fun expandOrCollapse(position: Int): Int {
        val node = data.getOrNull(position) as? BaseExpandNode ?: return 0
        val adapterPosition = position + headerLayoutCount
        return if (node.isExpanded) {
            node.isExpanded = false
            var count = 0
            val depth = depthOf(node)
            while (position + 1 < data.size && depthOf(data[position + 1]) > depth) {
                data.removeAt(position + 1)
                count++
            }
            notifyItemChanged(adapterPosition)
            if (count > 0) notifyItemRangeRemoved(adapterPosition + 1, count)
            count
        } else {
            node.isExpanded = true
            val children = flatten(node.childNode)
            data.addAll(position + 1, children)
            notifyItemChanged(adapterPosition)
            if (children.isNotEmpty()) notifyItemRangeInserted(adapterPosition + 1, children.size)
            children.size
        }
    }

    /** Number of ancestors of [node] among the shown nodes (0 for a top-level node). */
    private fun depthOf(node: BaseNode): Int {
        var depth = 0
        var current = node
        while (true) {
            current = data.firstOrNull { parent -> parent.childNode?.any { it === current } == true }
                ?: return depth
            depth++
        }
    }

    private fun flatten(list: Collection<BaseNode>?): MutableList<BaseNode> {
        val out = ArrayList<BaseNode>()
        list?.forEach { node ->
            out.add(node)
            if (node !is BaseExpandNode || node.isExpanded) out.addAll(flatten(node.childNode))
        }
        return out
    }
}
