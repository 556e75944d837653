/*
 * Contract of the remote update service: one call taking a client name, a request bundle and a
 * callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The remote update service.
 */
public interface UpdateService {
    void requestUpdateInfo(String clientName, Bundle params, UpdateInfoCallback callback) throws RemoteException;
}
