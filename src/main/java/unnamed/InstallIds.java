/*
 * Immutable set of three install identifiers behind vy0's accessors: a required crashlytics id, an
 * optional installation id and an optional authentication token. Equality and hashing tolerate
 * null in the two optional values, while the required id is compared directly.
 */
package unnamed;

public final class InstallIds extends vy0 {
    public final String crashlyticsInstallId;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public InstallIds(String crashlyticsInstallId, String firebaseInstallationId, String firebaseAuthenticationToken) {
        // Only the first id is checked. A null there throws NullPointerException, while the other
        // two may be null.
        if (crashlyticsInstallId != null) {
            this.crashlyticsInstallId = crashlyticsInstallId;
            this.firebaseInstallationId = firebaseInstallationId;
            this.firebaseAuthenticationToken = firebaseAuthenticationToken;
            return;
        }
        throw new NullPointerException("Null crashlyticsInstallId");
    }

    @Override
    public final String a() {
        return this.crashlyticsInstallId;
    }

    /**
     * b returns the token and c returns the installation id, so the accessor letters do not follow
     * the constructor order.
     */
    @Override
    public final String b() {
        return this.firebaseAuthenticationToken;
    }

    @Override
    public final String c() {
        return this.firebaseInstallationId;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any vy0 can compare equal; it is checked field by field through a, c and b.
        if (!(obj instanceof vy0)) {
            return false;
        }
        vy0 installIds = (vy0) obj;
        if (!this.crashlyticsInstallId.equals(installIds.a())) {
            return false;
        }
        String installationId = this.firebaseInstallationId;
        if (installationId == null) {
            if (installIds.c() != null) {
                return false;
            }
        } else if (!installationId.equals(installIds.c())) {
            return false;
        }
        String authToken = this.firebaseAuthenticationToken;
        if (authToken == null) {
            if (installIds.b() != null) {
                return false;
            }
        } else if (!authToken.equals(installIds.b())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each step XORs in a field hash, with null counted as 0, and multiplies by 1000003 before
        // the next step. With both optional values null, the result is ((h ^ 1000003) * 1000003) *
        // 1000003, where h is the id's hash; int overflow wraps.
        int hashCode = (this.crashlyticsInstallId.hashCode() ^ 1000003) * 1000003;
        String installationId = this.firebaseInstallationId;
        int authTokenHash = 0;
        int combinedHash = (hashCode ^ (installationId == null ? 0 : installationId.hashCode())) * 1000003;
        String authToken = this.firebaseAuthenticationToken;
        if (authToken != null) {
            authTokenHash = authToken.hashCode();
        }
        return combinedHash ^ authTokenHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InstallIds{crashlyticsInstallId=");
        sb.append(this.crashlyticsInstallId);
        sb.append(", firebaseInstallationId=");
        sb.append(this.firebaseInstallationId);
        sb.append(", firebaseAuthenticationToken=");
        sb.append(this.firebaseAuthenticationToken);
        sb.append("}");
        return sb.toString();
    }
}
