/*
 * A value naming a service to bind. It turns into an intent and can serve as a map key.
 */
package unnamed;

import android.content.Intent;

/**
 * Which service to bind: an action in a package.
 */
public final class ConnectionConfig {
    public final String action;
    public final String packageName;

    public ConnectionConfig(String action, String packageName) {
        this.action = action;
        this.packageName = packageName;
    }

    public Intent toIntent() {
        return new Intent(action).setPackage(packageName);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ConnectionConfig)) {
            return false;
        }
        ConnectionConfig config = (ConnectionConfig) other;
        // A null packageName becomes "null" on both sides, so two null packages compare equal. A
        // null action throws a NullPointerException here and in hashCode.
        return action.equals(config.action) && String.valueOf(packageName).equals(String.valueOf(config.packageName));
    }

    @Override
    public int hashCode() {
        // This uses the same String.valueOf form as equals, so equal configs always have equal
        // hashes.
        return action.hashCode() * 31 + String.valueOf(packageName).hashCode();
    }

    @Override
    public String toString() {
        return action + " in " + packageName;
    }
}
