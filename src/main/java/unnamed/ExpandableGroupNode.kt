/*
 * Titled group node for an expandable list adapter; it exposes its children list as child nodes
 * and starts collapsed.
 */
package unnamed

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class ExpandableGroupNode(
    val title: String,
    val children: ArrayList<BaseNode>,
) : BaseExpandNode() {
    override val childNode: MutableList<BaseNode>?
        get() = children

    init {
        isExpanded = false
    }
}
