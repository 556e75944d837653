/*
 * Adapts one target object to several callback interfaces. Each callback method casts target to
 * the type it expects, so an instance works only for the callback that matches its target, and any
 * other callback throws ClassCastException. Events go to a relay, values to a function, task
 * outcomes to a completion source, a finished review task to the main view model, and
 * pull-to-refresh to one of two list fragments chosen by type.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.talleza.app.feature.notification.NotificationListAdapter;
import com.talleza.app.feature.parent_control.ParentControlAdapter;
import com.talleza.app.main.MainActivity;

public final class MultiListener2 implements EventSink, OnCompleteListener, SwipeRefreshLayout.OnRefreshListener, TaskContinuation, ValueListener {
    /**
     * Read only by onRefresh: 4 selects the notification list fragment, and any other value
     * selects the parent control fragment.
     */
    public final int type;
    public final Object target;

    public MultiListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(EventRecord event) {
        EventRelay sink = (EventRelay) this.target;
        // Locking on the relay makes the placeholder check, the queueing and the delivery one step
        // with respect to other code that synchronizes on the same relay. The event reaches the
        // delegate whether or not it was also queued.
        synchronized (sink) {
            // events are kept while the delegate is still a placeholder
            if (sink.delegate instanceof PendingSink) {
                sink.pending.add(event);
            }
            sink.delegate.accept(event);
        }
    }

    @Override
    public final void onValue(Object event) {
        ((ValueFunction) this.target).invoke(event);
    }

    @Override
    public final Object then(Task task) {
        boolean successful = task.isSuccessful();
        CompletionSource source = (CompletionSource) this.target;
        if (successful) {
            source.setResult(task.getResult());
        } else if (task.getException() != null) {
            source.setException(task.getException());
        }
        return null;
    }

    @Override
    public final void onComplete(Task it) {
        int defaultPage = MainActivity.DEFAULT_PAGE;
        // Runs whether the task succeeded or failed, since its result is never inspected.
        ActionViewModel viewModel = ((MainActivity) this.target).getMainViewModel();
        // Records that the review was asked for (saveReviewUseCase is private; reviewedUseCase stores the same flag).
        viewModel.getReviewedUseCase().setReviewed();
    }

    @Override
    public final void onRefresh() {
        switch (this.type) {
            case 4: {
                RefreshableFragment fragment = (RefreshableFragment) this.target;
                // Load-more is turned off and the list emptied before page is reset to 1, and only
                // then is page 1 requested, so the list is refilled from the first page.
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
                // Mode is set to 1 before loadCards is called with 1 on the cleared adapter's view
                // model.
                fragment.setMode(1);
                ParentControlViewModel viewModel = fragment.getParentControlViewModel();
                viewModel.loadCards(1);
                return;
            }
        }
    }
}
