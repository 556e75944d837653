package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talleza.app.feature.notification.NotificationListAdapter;
import com.talleza.app.feature.parent_control.ParentControlAdapter;
import com.talleza.app.main.MainActivity;

public final class MultiListener2 implements EventSink, kj1, SwipeRefreshLayout.OnRefreshListener, TaskContinuation, ValueListener {
    /**
     * Only onRefresh reads type: 4 reloads the notification list, and any other value reloads the
     * parent control list.
     */
    public final int type;
    public final Object target;

    /**
     * Each callback casts target to a different class, so an instance must be built with the
     * target its callbacks expect.
     */
    public MultiListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(SinkEvent event) {
        EventRelay sink = (EventRelay) this.target;
        // Holding the relay's lock makes the placeholder check, the queueing and the forwarding
        // one step for other holders of that lock.
        synchronized (sink) {
            // events are kept while the delegate is still a placeholder
            if (sink.delegate instanceof PendingSink) {
                sink.pending.add(event);
            }
            // The event is forwarded even when it was also queued.
            sink.delegate.accept(event);
        }
    }

    @Override
    public final void onValue(Object event) {
        ((ValueFunction) this.target).invoke(event);
    }

    @Override
    public final Object then(ck2 task) {
        boolean successful = task.l();
        ResultSource source = (ResultSource) this.target;
        // A failed task with no cause leaves source untouched.
        if (successful) {
            source.setResult(task.h());
        } else if (task.g() != null) {
            source.setException(task.g());
        }
        return null;
    }

    @Override
    public final void h(ck2 it) {
        int defaultPage = MainActivity.DEFAULT_PAGE;
        ActionViewModel viewModel = (ActionViewModel) ((MainActivity) this.target).mainViewModel.getValue();
        viewModel.saveReviewUseCase.reviewUseCase.requestReview();
    }

    @Override
    public final void onRefresh() {
        switch (this.type) {
            case 4: {
                RefreshableFragment fragment = (RefreshableFragment) this.target;
                // Load-more is turned off and the page reset to 1 before clearing, so the fetch
                // below asks for the first page.
                fragment.getAdapter().getLoadMoreModule().setEnableLoadMore(false);
                fragment.getAdapter().setNewInstance(new java.util.ArrayList<>());
                fragment.page = 1;
                NotificationListAdapter adapter = fragment.getAdapter();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                NotificationListViewModel viewModel = (NotificationListViewModel) fragment.viewModelLazy.getValue();
                viewModel.getNotifications(fragment.page);
                return;
            }
            default: {
                ParentControlFragment fragment = (ParentControlFragment) this.target;
                ParentControlAdapter adapter = fragment.getAdapter();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                fragment.setMode(1);
                ParentControlViewModel viewModel = fragment.getParentControlViewModel();
                viewModel.loadCards(1);
                return;
            }
        }
    }
}
