package unnamed;

import com.google.android.gms.common.api.Api;

/**
 * The options of a client that has none to set.
 */
public final class GmsThirdPartyClientOptions implements Api.ApiOptions.NotRequiredOptions {
}
