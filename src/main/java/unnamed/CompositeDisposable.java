package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscriptions ended together. items is null once they have been handed out for disposal;
 * disposed marks a bag that may take no more.
 */
public final class CompositeDisposable {
    public volatile boolean disposed;
    public List<rx.Subscription> items = new ArrayList<>();

    /** Keeps [subscription], or ends it at once when the bag is already emptied. */
    public void add(rx.Subscription subscription) {
        synchronized (this) {
            if (!disposed && items != null) {
                items.add(subscription);
                return;
            }
        }
        subscription.unsubscribe();
    }
}
