package unnamed;

public final class ApiStatusCodes {

  /**
   * Assigning in the static block means this is no compile-time constant, so reading it runs class
   * initialization.
   */
  public static final int SUCCESS_CODE;

  static {
    SUCCESS_CODE = 0;
    // Reading the field makes sure its holder class is initialized.
    com.google.android.gms.common.api.a status = ApiRegistry.API;
  }
}
