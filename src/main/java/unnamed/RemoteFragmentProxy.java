package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side binder proxy whose two methods marshal the same four arguments in a fixed order: a
 * wrapper, a string, an int and a second wrapper. Each sends them under its own transaction code,
 * 2 or 3, reads a strong binder back from the reply and converts it with
 * RemoteObject.Stub.asInterface. The write order must match what the remote side reads.
 */
public final class RemoteFragmentProxy extends RemoteProxy {
    public RemoteFragmentProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }

    public final RemoteObject createDelegate(ObjectWrapper wrapper, String str, int i, ObjectWrapper otherWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelWriter.writeInterface(data, otherWrapper);
        Parcel reply = transact(data, 2);
        RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        // The reply parcel is recycled only after the binder has been read from it.
        reply.recycle();
        return result;
    }

    public final RemoteObject createDelegateWithVersion(ObjectWrapper wrapper, String str, int i, ObjectWrapper otherWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelWriter.writeInterface(data, otherWrapper);
        Parcel reply = transact(data, 3);
        RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
