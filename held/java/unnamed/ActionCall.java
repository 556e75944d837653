package unnamed;

public final class ActionCall implements rx.functions.Action0 {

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
