// A small stand-in for the RecyclerView adapter helper library's OnLoadMoreListener, written from
// its callers in this app.
package com.chad.library.adapter.base.listener

/** Called when the list has been scrolled to its load-more row and the next page is wanted. */
fun interface OnLoadMoreListener {
    fun onLoadMore()
}
