/*
 * Bridges list paging and pull-to-refresh to a payment history fragment. Load-more reads the
 * fragment's current page, card, history type and optional date range, posts a loading event, and
 * then asks the view model for that page. Refresh turns off load-more, empties the adapter, resets
 * the list, and reloads with the same date range and type.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class LoadMoreRefreshListener implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public final PaymentHistoryFragment fragment;

    public LoadMoreRefreshListener(PaymentHistoryFragment paymentHistoryFragment) {
        this.fragment = paymentHistoryFragment;
    }

    @Override
    public final void onLoadMore() {
        PaymentHistoryFragment historyFragment = this.fragment;
        PaymentHistoryViewModel viewModel = historyFragment.getViewModel();
        CardModel2 cardModel2 = historyFragment.cardDetail;
        int page = historyFragment.page;
        kotlin.Pair<String, String> dateRange = historyFragment.dateRange;
        // With no date range set, both bounds are sent as null.
        String str = dateRange != null ? dateRange.getFirst() : null;
        String str2 = dateRange != null ? dateRange.getSecond() : null;
        HistoryType historyType = historyFragment.historyType;
        CardDetailEvent.Loading loading = CardDetailEvent.Loading.INSTANCE;
        viewModel.getEvents().post(loading);
        viewModel.loadCards(page, cardModel2, historyType, str, str2);
    }

    @Override
    public final void onRefresh() {
        PaymentHistoryFragment historyFragment = this.fragment;
        // Load-more is switched off before the list is cleared, so paging cannot fire against an
        // empty adapter during the reload.
        historyFragment.getAdapter().getLoadMoreModule().setEnableLoadMore(false);
        historyFragment.getAdapter().setNewInstance(new java.util.ArrayList<>());
        historyFragment.resetList();
        historyFragment.loadHistory(historyFragment.dateRange, historyFragment.historyType);
    }
}
