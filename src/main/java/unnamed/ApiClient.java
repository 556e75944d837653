/*
 * Connects to the Google Play services SMS retriever service through GmsClient. The start action
 * string launches the service, the descriptor names its binder interface, and
 * createServiceInterface wraps the binder that comes back. The options are kept alongside the
 * client.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * The client of the SMS retriever service.
 */
public final class ApiClient extends GmsClient<IInterface> {
    public final GmsThirdPartyClientOptions options;

    public ApiClient(Context context, Looper looper, ClientSettings clientSettings, GmsThirdPartyClientOptions options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 126, clientSettings, connectionCallbacks, connectionFailedListener);
        // options is stored as given; none of the service overrides in this class read it.
        this.options = options;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return RemoteObject.Stub.asInterface(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }
}
