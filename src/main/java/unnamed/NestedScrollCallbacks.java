/*
 * Nested scrolling hooks between child and target views for starting, accepting, pre-scrolling,
 * scrolling and stopping, each with an int type.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallbacks {

    boolean onStartNestedScroll(View child, View target, int axes, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);
}
