package unnamed;

/**
 * The install ids: a() the Crashlytics install id, b() the auth token, c() the installation id.
 */
public abstract class vy0 {
    public abstract String a();

    public abstract String b();

    public abstract String c();
}
