package unnamed;

import android.content.Context;

/**
 * The one runtime shared by a process's services, created on first use.
 */
public final class ServiceRuntime {
    private static volatile ServiceRuntime instance;

    public final Context context;
    public final ServiceSettings settings = new ServiceSettings();

    private ServiceRuntime(Context context) {
        this.context = context;
    }

    public static ServiceRuntime getInstance(Context context, Object options, Long initTime) {
        if (instance == null) {
            synchronized (ServiceRuntime.class) {
                if (instance == null) {
                    instance = new ServiceRuntime(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Throws when the settings have not been created.
     */
    public static void checkReady(ServiceSettings settings) {
        if (settings == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
