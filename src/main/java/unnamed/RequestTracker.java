/*
 * Tracks requests in two sets: a weak-keyed set and a strongly held pendingRequests set.
 * cancelRequest clears a request only if it was found in either one.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps track of requests so that they can be cancelled and cleared.
 */
public final class RequestTracker {
  /**
   * Weak keys let a request drop out once nothing else references it; pendingRequests keeps its
   * entries alive.
   */
  public final Set<ResourceRequest> requests = Collections.newSetFromMap(new WeakHashMap<ResourceRequest, Boolean>());
  public final HashSet pendingRequests = new HashSet();
  public boolean isPaused;

  /**
   * Null counts as success. Both removals always run before the results are combined, so a request
   * held in both sets leaves both.
   */
  public final boolean cancelRequest(ResourceRequest k) {
    if (k == null)
      return true;
    boolean targetCalledClear = requests.remove(k);
    boolean targetInPendingRequests = pendingRequests.remove(k);
    boolean success = targetInPendingRequests || targetCalledClear;
    if (success) {
      k.clear();
    }
    return success;
  }

  @Override
  public final String toString() {
    return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
  }
}
