/*
 * Immutable value that pairs a notification with its id and foreground service type, with equality
 * over all three fields.
 */
package unnamed;

import android.app.Notification;

public final class ForegroundNotice {
    public final int foregroundServiceType;
    public final int notificationId;
    public final Notification notification;

    public ForegroundNotice(int notificationId, Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ForegroundNotice.class != obj.getClass()) {
            return false;
        }
        ForegroundNotice other = (ForegroundNotice) obj;
        if (this.notificationId != other.notificationId || this.foregroundServiceType != other.foregroundServiceType) {
            return false;
        }
        // notification must be non-null, both here and in hashCode, or these calls throw.
        return this.notification.equals(other.notification);
    }

    @Override
    public final int hashCode() {
        // Equals 31 * (31 * id + type) + notification hash; for example, id 1, type 0 and a
        // notification hash of 5 give 961 + 5 = 966.
        return this.notification.hashCode() + (((this.notificationId * 31) + this.foregroundServiceType) * 31);
    }

    @Override
    public final String toString() {
        return "ForegroundInfo{mNotificationId=" + this.notificationId + ", mForegroundServiceType=" + this.foregroundServiceType + ", mNotification=" + this.notification + "}";
    }
}
