/*
 * Holds a shared set of observers behind a volatile singleton field and hands it out read-only.
 */
package unnamed;

import java.util.Collections;

import java.util.HashSet;
import java.util.Set;

public final class ObserverRegistry {
    public static volatile ObserverRegistry instance;
    public final HashSet observers = new HashSet<>();

    public final Set<RegisteredObserver> getObservers() {
        Set<RegisteredObserver> unmodifiableSet;
        synchronized (this.observers) {
            // The view wraps the live set, so later changes show through; the lock covers only
            // creating it.
            unmodifiableSet = Collections.unmodifiableSet(this.observers);
        }
        return unmodifiableSet;
    }
}
