/*
 * Holds the system NotificationManager taken from a Context, and offers static helpers that report
 * whether notifications are enabled and the manager's importance value.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {
  public final NotificationManager notificationManager;

  static {
    new HashSet<>();
  }

  public NotificationHelper(Context context) {
    // The cast relies on NOTIFICATION_SERVICE yielding a NotificationManager; it is looked up once
    // per helper.
    notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public static final class NotificationManagerApi {

    public static boolean isEnabled(NotificationManager notificationManager) {
      return notificationManager.areNotificationsEnabled();
    }

    public static int getImportance(NotificationManager notificationManager) {
      return notificationManager.getImportance();
    }
  }
}
