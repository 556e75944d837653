package unnamed

import com.chad.library.adapter.base.entity.node.BaseNode

/** An answer shown under its question; it has no children. */
class ExpandableChildNode(val text: String) : BaseNode() {
    override val childNode: MutableList<BaseNode>? get() = null
}
