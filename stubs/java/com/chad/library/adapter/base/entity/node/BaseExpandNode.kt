// A small stand-in for the RecyclerView adapter helper library's BaseExpandNode, written from its
// callers in this app (ExpandableGroupNode sets isExpanded).
package com.chad.library.adapter.base.entity.node

/** A node whose children are shown only while isExpanded is true. */
abstract class BaseExpandNode : BaseNode() {
    var isExpanded: Boolean = true
}
