// A small stand-in for the RecyclerView adapter helper library's BaseLoadMoreView, written from
// its callers in this app (CustomLoadMoreView overrides the five view getters).
package com.chad.library.adapter.base.loadmore

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The row shown after the last item while paging. Subclasses supply the row and its four state
 * views; convert() shows the one that matches the current status and hides the others.
 */
abstract class BaseLoadMoreView {

    abstract fun getRootView(parent: ViewGroup): View
    abstract fun getLoadingView(holder: BaseViewHolder): View
    abstract fun getLoadComplete(holder: BaseViewHolder): View
    abstract fun getLoadEndView(holder: BaseViewHolder): View
    abstract fun getLoadFailView(holder: BaseViewHolder): View

    open fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        show(getLoadingView(holder), loadMoreStatus == LoadMoreStatus.Loading)
        show(getLoadComplete(holder), loadMoreStatus == LoadMoreStatus.Complete)
        show(getLoadEndView(holder), loadMoreStatus == LoadMoreStatus.End)
        show(getLoadFailView(holder), loadMoreStatus == LoadMoreStatus.Fail)
    }

    private fun show(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/**
 * Used when the app sets no load-more view of its own. Built in code, so it needs no resources:
 * a spinner while loading, a tap-to-retry arrow after a failure, and nothing otherwise.
 */
class SimpleLoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        val size = (24 * density).toInt()
        return FrameLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt()
            )
            addView(ProgressBar(context).apply { isIndeterminate = true },
                FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            addView(View(context), FrameLayout.LayoutParams(0, 0))
            addView(View(context), FrameLayout.LayoutParams(0, 0))
            addView(TextView(context).apply { text = "\u21bb"; textSize = 20f },
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                ))
        }
    }

    private fun child(holder: BaseViewHolder, index: Int): View =
        (holder.itemView as ViewGroup).getChildAt(index)

    override fun getLoadingView(holder: BaseViewHolder) = child(holder, 0)
    override fun getLoadComplete(holder: BaseViewHolder) = child(holder, 1)
    override fun getLoadEndView(holder: BaseViewHolder) = child(holder, 2)
    override fun getLoadFailView(holder: BaseViewHolder) = child(holder, 3)
}
