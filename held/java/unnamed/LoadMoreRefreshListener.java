package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * Handles both paging at the end of the list and pull-to-refresh on the history list.
 */
public final class LoadMoreRefreshListener implements OnLoadMoreListener, SwipeRefreshLayout.f {
    public final PaymentHistoryFragment fragment;

    public LoadMoreRefreshListener(PaymentHistoryFragment paymentHistoryFragment) {
        this.fragment = paymentHistoryFragment;
    }

    @Override
    public final void onLoadMore() {
        PaymentHistoryFragment historyFragment = this.fragment;
        PaymentHistoryViewModel viewModel = historyFragment.getViewModel();
        CardModel2 cardModel2 = historyFragment.cardDetail;
        // Uses the current page. This method does not advance it.
        int page = historyFragment.page;
        ValuePair dateRange = historyFragment.dateRange;
        // With no date range, both bounds are passed as null.
        String str = dateRange != null ? (String) dateRange.first : null;
        String str2 = dateRange != null ? (String) dateRange.second : null;
        HistoryType historyType = historyFragment.historyType;
        CardDetailEvent.Loading loading = CardDetailEvent.Loading.INSTANCE;
        // Loading is posted before the request starts, so the UI shows progress first.
        viewModel.state.post(loading);
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), new HistoryErrorHandler(viewModel), null, new GetPaymentHistoryListCoroutine(page, cardModel2, null, historyType, viewModel, str, str2), 2);
    }

    @Override
    public final void i() {
        PaymentHistoryFragment historyFragment = this.fragment;
        // Paging is disabled before the list is emptied, so the reset cannot trigger a load-more.
        historyFragment.getAdapter().getLoadMoreModule().setEnableLoadMore(false);
        historyFragment.getAdapter().setNewInstance(CollectionsExt.toMutableList(EmptyItems.INSTANCE));
        historyFragment.resetList();
        // Reloads with the range and type already set, so the filters survive a refresh.
        historyFragment.loadHistory(historyFragment.dateRange, historyFragment.historyType);
    }
}
