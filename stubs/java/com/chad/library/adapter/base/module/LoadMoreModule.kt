// A small stand-in for the RecyclerView adapter helper library's LoadMoreModule, written from its
// callers in this app (adapters implement it; PaymentHistoryListAdapter overrides and calls super).
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

/** Marker for adapters that page: BaseQuickAdapter then creates their loadMoreModule. */
interface LoadMoreModule {
    fun addLoadMoreModule(adapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule =
        BaseLoadMoreModule(adapter)
}
