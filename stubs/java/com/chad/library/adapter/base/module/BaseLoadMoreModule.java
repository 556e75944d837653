// A small stand-in for the RecyclerView adapter helper library's BaseLoadMoreModule, written from
// its callers in this app (loadMoreView, setOnLoadMoreListener, isEnableLoadMore,
// isEnableLoadMoreIfNotFullPage, loadMoreComplete/End/Fail). Java, so that Kotlin callers can use
// both the property form (isEnableLoadMoreIfNotFullPage = false) and the setter call
// (setEnableLoadMoreIfNotFullPage(false)), as they do.
package com.chad.library.adapter.base.module;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Paging for one adapter. While a listener is set, load-more is enabled and the list is not
 * empty, one extra row follows the items (and footers). Binding that row asks the listener for
 * the next page; the app then answers with loadMoreComplete, loadMoreEnd or loadMoreFail. A
 * failed row retries when tapped.
 */
public class BaseLoadMoreModule {

    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener listener;
    private BaseLoadMoreView loadMoreView = new SimpleLoadMoreView();
    private LoadMoreStatus loadMoreStatus = LoadMoreStatus.Complete;
    private boolean enableLoadMore;
    private boolean enableLoadMoreIfNotFullPage = true;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public BaseLoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    public void setLoadMoreView(BaseLoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public LoadMoreStatus getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
        setEnableLoadMore(listener != null);
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /** Shows or removes the load-more row. */
    public void setEnableLoadMore(boolean value) {
        boolean had = hasLoadMoreView();
        enableLoadMore = value;
        boolean has = hasLoadMoreView();
        if (had != has) {
            if (has) loadMoreStatus = LoadMoreStatus.Complete;
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isEnableLoadMoreIfNotFullPage() {
        return enableLoadMoreIfNotFullPage;
    }

    /** When false, a page too short to fill the list does not ask for the next page by itself. */
    public void setEnableLoadMoreIfNotFullPage(boolean value) {
        enableLoadMoreIfNotFullPage = value;
    }

    public boolean hasLoadMoreView() {
        return listener != null && enableLoadMore && !adapter.getData().isEmpty() && !adapter.hasEmptyView();
    }

    /** Adapter position of the load-more row, or -1 when there is none. */
    public int getLoadMoreViewPosition() {
        if (adapter.hasEmptyView()) return -1;
        return adapter.getHeaderLayoutCount() + adapter.getData().size() + adapter.getFooterLayoutCount();
    }

    public void loadMoreComplete() {
        changeStatus(LoadMoreStatus.Complete);
    }

    public void loadMoreEnd() {
        changeStatus(LoadMoreStatus.End);
    }

    public void loadMoreFail() {
        changeStatus(LoadMoreStatus.Fail);
    }

    private void changeStatus(LoadMoreStatus status) {
        if (!hasLoadMoreView()) return;
        loadMoreStatus = status;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    /** Called by the adapter when the whole list is replaced: paging starts over. */
    public void reset() {
        if (listener != null) {
            enableLoadMore = true;
            loadMoreStatus = LoadMoreStatus.Complete;
        }
    }

    /** Called by the adapter when it creates the load-more row. */
    public void setupViewHolder(BaseViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            if (loadMoreStatus == LoadMoreStatus.Fail) startLoading();
        });
    }

    /** Called by the adapter for every bound position; binding the last one asks for more. */
    public void autoLoadMore(int position) {
        if (!hasLoadMoreView() || loadMoreStatus != LoadMoreStatus.Complete) return;
        if (position < adapter.getItemCount() - 1) return;
        RecyclerView recyclerView = adapter.getRecyclerViewOrNull();
        if (recyclerView == null) return;
        // Posted: the listener may change the data, which is not allowed while binding.
        recyclerView.post(() -> {
            if (!hasLoadMoreView() || loadMoreStatus != LoadMoreStatus.Complete) return;
            boolean fullPage = recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)
                    || recyclerView.canScrollHorizontally(1) || recyclerView.canScrollHorizontally(-1);
            if (!enableLoadMoreIfNotFullPage && !fullPage) return;
            startLoading();
        });
    }

    private void startLoading() {
        loadMoreStatus = LoadMoreStatus.Loading;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
        if (listener != null) listener.onLoadMore();
    }
}
