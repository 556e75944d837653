/*
 * Callback that receives a status update and whether it came from a subscription error.
 */
package unnamed;

public interface StatusListener {
    public void onUpdate(Status status, boolean isSubscriptionError);
}
