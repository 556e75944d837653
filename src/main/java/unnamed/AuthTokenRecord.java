package unnamed;

/**
 * An auth token with the time it was issued and how long it lasts, both in seconds.
 */
public class AuthTokenRecord {
    public final String token;
    public final long issuedAt;
    public final long expiresIn;

    public AuthTokenRecord(String token, long issuedAt, long expiresIn) {
        this.token = token;
        this.issuedAt = issuedAt;
        this.expiresIn = expiresIn;
    }
}
