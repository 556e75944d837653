/*
 * Relays each state change from BackgroundStateMonitor to the ClientManager's handler as message
 * what 1 with the boxed flag as obj, so it is handled on that handler's thread.
 */
package unnamed;

import android.os.Handler;

public final class ForegroundStateListener implements BackgroundStateMonitor.Callback
{
    public final ClientManager manager;

    public ForegroundStateListener(ClientManager clientManager)
    {
        this.manager = clientManager;
    }

    @Override
    public final void onStateChanged(boolean z)
    {
        ClientManager clientManager = this.manager;
        Handler handler = clientManager.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
