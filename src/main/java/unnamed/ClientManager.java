package unnamed;

import android.os.Handler;

/**
 * Manages API clients on its handler's thread.
 */
public class ClientManager {
    public final Handler handler;

    public ClientManager(Handler handler) {
        this.handler = handler;
    }
}
