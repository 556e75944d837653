/*
 * Shows a two-level expandable list. Group nodes and child nodes each get their own registered
 * provider, and getItemType gives each node the view type that selects its provider.
 */
package com.talleza.app.feature.settings.support

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import unnamed.ExpandableChildNode
import unnamed.ExpandableChildProvider
import unnamed.ExpandableGroupNode
import unnamed.ExpandableGroupProvider

class ExpendableRecyclerViewAdapter : BaseNodeAdapter() {

    init {
        addNodeProvider(ExpandableGroupProvider())
        addNodeProvider(ExpandableChildProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // A node of any other class gets -1.
        return when (val node = data[position]) {
            is ExpandableGroupNode -> ITEM_TYPE_GROUP
            is ExpandableChildNode -> ITEM_TYPE_CHILD
            else -> -1
        }
    }

    companion object {
        const val ITEM_TYPE_GROUP = 1
        const val ITEM_TYPE_CHILD = 2
    }
}
