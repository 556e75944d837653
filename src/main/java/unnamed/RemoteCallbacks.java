/*
 * Binder interface through which a remote caller reports a Status together with its ResultData.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallbacks extends IInterface
{
    void notifyResult(Status status, ResultData resultData) throws RemoteException;
}
