/*
 * Unsubscribes each RxJava subscription in list order. An empty list does nothing.
 */
package unnamed;

import java.util.List;

public final class DisposableBag {
    private DisposableBag() {
    }

    /** Ends every subscription of [items]. */
    public static void disposeAll(List<rx.Subscription> items) {
        for (rx.Subscription item : items) {
            item.unsubscribe();
        }
    }
}
