/*
 * Deferred callback that, when called, hands its stored entry back to its owning ObserverRegistry
 * through release.
 */
package unnamed;

public final class ActionCall implements x2 {

    public final ObserverRegistry owner;
    public final ObserverRegistry.Entry action;

    public ActionCall(ObserverRegistry owner, ObserverRegistry.Entry action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void call() {
        owner.release(action);
    }
}
