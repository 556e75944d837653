package unnamed;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Decides whether a stored auth token should be treated as expired. An empty token counts as
 * expired. Otherwise the token counts as expired when its issue time plus its lifetime, both in
 * seconds, falls less than an hour after now, so tokens are renewed an hour early.
 */
public final class TokenValidator {
    public static final long HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static TokenValidator instance;
    /**
     * Matches exactly 39 characters: a leading "A" followed by 38 word characters or hyphens,
     * anchored at both ends.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public final ActivationMapper store;

    public TokenValidator(ActivationMapper activationMapper) {
        this.store = activationMapper;
    }

    public final boolean isExpired(AuthTokenRecord record) {
        if (TextUtils.isEmpty(record.token)) {
            return true;
        }
        long issuedAt = record.issuedAt;
        long expiresIn = record.expiresIn;
        // Example: issuedAt 1000 and expiresIn 3600 give 4600. At now = 0 s the threshold is 3600,
        // so the token is still valid, but from now = 1001 s the threshold exceeds 4600 and it
        // counts as expired.
        if (issuedAt + expiresIn < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + HOUR_IN_SECONDS) {
            return true;
        }
        return false;
    }
}
