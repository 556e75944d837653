/*
 * Runnable that posts a message chosen by mode under the stored id. Mode 0 shows the payload as a
 * CharSequence through a MessageTarget. Any other mode posts it as a Notification through
 * SystemForegroundService.notify.
 */
package unnamed;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotificationTask implements Runnable {
	public NotificationTask(Object service, int ordinal, int mode, Object content) {
		this.mode = mode;
		this.service = service;
		this.notificationId = ordinal;
		this.payload = content;
	}

	@Override
	public final void run() {
		// The payload's type must match the mode, or the cast throws ClassCastException.
		switch (this.mode) {
			case 0:
				int id = this.notificationId;
				CharSequence code =(CharSequence)this.payload;
				MessageTarget fgs=(MessageTarget)service;
				fgs.showMessage(id,code);
				break;
			default:
				SystemForegroundService foregroundService= (SystemForegroundService)service;
				foregroundService.notify(notificationId, (Notification)payload);
				break;
		}
	}

	public final int mode;
	public final Object service;
	public final int notificationId;
	public final Object payload;
}
