/*
 * Exposes one shared ClientKey; the static block also builds a ClientBuilder and "profile" and
 * "email" Scope objects.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public final class GoogleScopes {
  public static final ClientKey DEFAULT_SCOPES = new ClientKey();

  static {
    new ClientBuilder();
    new Scope("profile");
    new Scope("email");
  }
}
