package unnamed;

import android.os.Bundle;

/**
 * Asks the remote update service for update information.
 */
public class UpdateInfoService {
    public static final PlayLogger logger = new PlayLogger("AppUpdateService");

    public final ServiceConnector connector;
    public final String clientName;

    public UpdateInfoService(ServiceConnector connector, String clientName) {
        this.connector = connector;
        this.clientName = clientName;
    }

    /**
     * The parameters of a request for the given package.
     */
    public static Bundle createParams(UpdateInfoService service, String packageName) {
        Bundle params = new Bundle();
        params.putString("package.name", packageName);
        return params;
    }
}
