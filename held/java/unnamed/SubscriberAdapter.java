/*
 * Routes pipeline events to one MessageObserver that arrives inside a subscribe or attach user
 * event. Until such an event is seen, read messages are only cancelled, and errors and inactivity
 * are dropped. After it, each read message goes to the observer, a caught exception becomes
 * onError and inactivity becomes onCompleted.
 */
package unnamed;

public final class SubscriberAdapter extends InboundHandler {
    /**
     * Holds the observer from the latest subscribe or attach event; a later event replaces an
     * earlier one.
     */
    public MessageObserver callback;

    // Takes the observer from the event that carries it, then passes the event on.
    @Override
    public final void onUserEvent(TaskHost worker, Object object) throws Exception {
        if(object instanceof SubscribeEvent) {
            this.callback = ((SubscribeEvent) object).observer;
        }
        else if(object instanceof AttachEvent) {
            this.callback = ((AttachEvent) object).observer;
        }
        worker.fireUserEvent(object);
    }

    @Override
    public final void onRead(TaskHost worker, Object object) throws Exception {
        if(this.callback !=null) {
            try {
                this.callback.onMessage(object);
            } catch (ClassCastException e) {
                // A ClassCastException thrown while the observer handles the message is reported
                // to the observer as a type mismatch and is not rethrown.
                this.callback.onError(new RuntimeException("Mismatched message type.", e));
            } finally {
                // Runs whether the observer succeeded or failed, so every read message ends up
                // cancelled when possible.
                CancellationUtils.cancelIfPossible(object);
            }
        } else {
            CancellationUtils.cancelIfPossible(object);
        }
    }

    @Override
    public final void onExceptionCaught(TaskHost worker, Throwable th) throws Exception {
        if(this.callback !=null) {
            this.callback.onError(th);
        }
    }

    @Override
    public final void onInactive(TaskHost worker) throws Exception {
        if(this.callback !=null) {
            this.callback.onCompleted();
        }
    }
}
