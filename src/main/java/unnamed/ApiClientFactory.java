/*
 * Supplies the factory that the Google API client calls to create this API's connection, passing
 * context, looper, settings and callbacks straight to a new ApiClient.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ApiClientFactory extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The options object must be a GmsThirdPartyClientOptions, otherwise the cast throws
        // ClassCastException.
        return new ApiClient(context, looper, clientSettings, (GmsThirdPartyClientOptions) obj, connectionCallbacks, connectionFailedListener);
    }
}
