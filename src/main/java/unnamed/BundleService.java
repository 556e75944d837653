/*
 * Binder interface with one remote call, which takes a Bundle and returns a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleService extends IInterface {
   Bundle sendBundle(Bundle extras) throws RemoteException;
}
