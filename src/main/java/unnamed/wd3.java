package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The remote measurement service.
 */
public interface wd3 {
    void q(Bundle event, dr3 appMetadata) throws RemoteException;
}
