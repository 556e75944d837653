// A small stand-in for the RecyclerView adapter helper library's SectionEntity, written from its
// callers in this app (HistorySection overrides isHeader).
package com.chad.library.adapter.base.entity

/** An item of a sectioned list: either a section header or a normal row. */
interface SectionEntity {
    val isHeader: Boolean
}
