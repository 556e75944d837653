// Part of a small stand-in for the RecyclerView adapter helper library, written from its callers
// in this app: the states the load-more row can show.
package com.chad.library.adapter.base.loadmore

enum class LoadMoreStatus { Complete, Loading, Fail, End }
