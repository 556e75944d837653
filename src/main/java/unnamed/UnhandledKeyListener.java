package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Adapts the platform's unhandled-key callback to a handler. The view and the event are ignored,
 * and dispatch's result tells the framework whether the key was consumed.
 */
public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final ViewKeyCompat.UnhandledKeyHandler delegate;

    public UnhandledKeyListener(ViewKeyCompat.UnhandledKeyHandler handler) {
        this.delegate = handler;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        return this.delegate.dispatch();
    }
}
