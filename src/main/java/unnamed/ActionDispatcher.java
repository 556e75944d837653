/*
 * Routes many unrelated callback interfaces through one class: each instance pairs a held object
 * with an ordinal, and every callback casts that object to the type it expects before acting on
 * it. Some callbacks branch on the ordinal, such as refresh, task completion and component
 * creation. Others ignore it and assume one fixed type. The creator of an instance must therefore
 * pick an ordinal and an object that match the interface the instance will be registered as. A
 * mismatch shows up only at call time, as a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.talleza.app.feature.routes.RouteListAdapter;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves one registration. Which methods are safe to call depends on the ordinal and
 * held object chosen at construction.
 */
public final class ActionDispatcher implements
        Transformer,
        ComponentFactory,
        TaskContinuation,
        SwipeRefreshLayout.OnRefreshListener,
        BottomNavigationView.OnNavigationItemSelectedListener,
        BundleDispatcher.Listener,
        SynchronizationGuard.CriticalSection,
        CompletionListener {
    /**
     * Selects the branch in methods that switch on it. Values with no case fall into each method's
     * default branch.
     */
    public final int ordinal;
    /**
     * Its runtime type must match the cast in the callback the instance is used for, for example a
     * CountDownLatch for task results.
     */
    public final Object dispatcher;

    public ActionDispatcher(final Object dispatcher, final int ordinal) {
        this.ordinal = ordinal;
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean onNavigationItemSelected(final android.view.MenuItem item) {
        // Ordinal 5: the bottom navigation of MenuFragment shows the selected tab's screen.
        return MenuTabs.showTab((MenuFragment) this.dispatcher, item.getItemId());
    }

    @Override
    public final void onBundle(final Bundle bundle) {
        // Ignores the ordinal and passes the bundle straight to the forwarder's delegate.
        final BundleForwarder forwarder = (BundleForwarder) this.dispatcher;
        forwarder.delegate.onBundle(bundle);
    }

    @Override
    public final void onRefresh() {
        // Ordinal 4 refreshes favorite cards. Any other ordinal treats the held object as a
        // RouteListFragment.
        switch (this.ordinal) {
            case 4:
                final FavoriteCardsViewModel viewModel = ((FavoriteCardListFragment) this.dispatcher).getViewModel();
                viewModel.getClass();
                // The Refreshing event is posted before refresh() starts, so observers see the
                // refreshing state ahead of any result.
                viewModel.getEvents().post(CardDetailEvent.Refreshing.INSTANCE);
                viewModel.refresh();
                return;
            default:
                final RouteListFragment routeListFragment = (RouteListFragment) this.dispatcher;
                final CompoundButton compoundButton = routeListFragment.toggleButton;
                // The toggle may be absent, so it is unchecked only when present.
                if (compoundButton != null) {
                    compoundButton.setChecked(false);
                }
                final SlidingUpPanelLayout slidingUpPanelLayout = routeListFragment.slidingUpPanel;
                // The panel is a late-initialized property: if it is unset, the Kotlin helper
                // throws, and the following throw is never reached.
                if (slidingUpPanelLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("slidingUpPanel");
                    throw null;
                }
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                final View view = (View) routeListFragment.mapLoader.getValue();
                final RouteListAdapter routeListAdapter = routeListFragment.adapter;
                // The map loader footer is removed so the list restarts without it.
                routeListAdapter.removeFooterView(view);
                final RouteNumbersAdapter numbersAdapter = routeListFragment.getNumbersAdapter();
                // Both adapters are emptied and notified before loading, so stale routes are not
                // shown while the new ones load.
                numbersAdapter.items.clear();
                numbersAdapter.notifyDataSetChanged();
                routeListAdapter.getData().clear();
                routeListAdapter.notifyDataSetChanged();
                final RouteListViewModel routesViewModel = routeListFragment.getViewModel();
                routesViewModel.getClass();
                // The route reload starts only after the list state has been reset.
                routesViewModel.loadRoutes();
        }
    }

    @Override
    public final void onComplete(final Task observable) {
        // Ordinal 9 finishes a wakeful intent. Every other ordinal cancels a scheduled future with
        // false, so a task already running is not interrupted.
        switch (this.ordinal) {
            case 9:
                WakefulIntents.complete((Intent) this.dispatcher);
                return;
            default:
                ((ScheduledFuture) this.dispatcher).cancel(false);
        }
    }

    @Override
    public final Object create(final ComponentContainer container) {
        // Ordinal 1 returns the held object unchanged as the component instance.
        switch (this.ordinal) {
            case 1:
                return this.dispatcher;
            default:
                // Components 17 has no qualified lookup: the executor is looked up by the class dispatcher holds.
                return new CompositeComponent(container.get(Context.class), container.get(FirebaseApp.class).getPersistenceKey(), container.setOf(HeartBeatConsumer.class), container.getProvider(UserAgentPublisher.class), (Executor) container.get((Class) this.dispatcher));
        }
    }

    @Override
    public final Object apply(final Object o) {
        // The ordinal is ignored. The event is encoded to a string, then to UTF-8 bytes, and the
        // byte array is the transformed value.
        final String encoded = SessionEvents.SESSION_EVENT_ENCODER.encode((SessionEvent) o);
        // Throws if the encoder returned null, instead of failing later on getBytes.
        Intrinsics.checkNotNullExpressionValue(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
        final byte[] bytes = encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    @Override
    public final Object onTaskResult(final Task observable) {
        ((CountDownLatch) this.dispatcher).countDown();
        return null;
    }

    @Override
    public final Object execute() {
        // Runs the wrapped critical section and returns its result as is.
        return ((SynchronizationGuard.CriticalSection) this.dispatcher).execute();
    }
}
