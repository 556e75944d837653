/*
 * Runnable that, in mode 0, cancels the notification with the stored id through the
 * SystemForegroundService's NotificationManager, and in any other mode passes that id to an
 * IndexCallback instead.
 */
package unnamed;

import android.app.NotificationManager;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelTask implements Runnable {
	public CancelTask(int ordinal, int mode, Object service) {
		this.mode = mode;
		this.owner = service;
		this.notificationId = ordinal;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				SystemForegroundService fgs = (SystemForegroundService)owner;
				NotificationManager nm = (NotificationManager) fgs.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
				int index = notificationId;
				nm.cancel(index);
				break;
			// Every non-zero mode lands here, so the owner must then be an IndexCallback or the
			// cast throws.
			default:
				IndexCallback service= (IndexCallback)owner;
				int id=notificationId;
				service.handle(id);
				break;
		}
	}

	public final int mode;
	public final Object owner;
	public final int notificationId;
}
