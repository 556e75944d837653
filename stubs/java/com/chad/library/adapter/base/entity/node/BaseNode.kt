// A small stand-in for the RecyclerView adapter helper library's BaseNode, written from its
// callers in this app (node classes override childNode).
package com.chad.library.adapter.base.entity.node

/** A tree item for BaseNodeAdapter; childNode lists the nodes shown under it (null for leaves). */
abstract class BaseNode {
    abstract val childNode: MutableList<BaseNode>?
}
