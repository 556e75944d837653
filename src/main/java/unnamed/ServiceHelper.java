/*
 * Fetches the settings of the runtime instance obtained for the wrapped service, passing them to
 * checkReady before returning them.
 */
package unnamed;

import android.app.Service;
import android.content.Context;

public final class ServiceHelper<T extends Context & ServiceCallbacks> {
    public final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public final ServiceSettings getSettings() {
        ServiceRuntime runtime = ServiceRuntime.getInstance(this.service, null, null);
        ServiceSettings settings = runtime.settings;
        ServiceRuntime.checkReady(settings);
        return settings;
    }
}
