/*
 * Runnable with two jobs, chosen by the constructor that built it. Mode 0 takes a received message
 * and forwards its message id and optional product id to a messenger as a new numbered request. In
 * both of mode 0's paths, the latch goes to a g80 callback on a resulting task. Mode 1 sends
 * default event parameters in a Bundle to a bound remote service, and logs when the service is
 * absent or the call fails. The fields are reused per mode, so what each holds depends on mode.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;

public final class EventDispatchTask implements Runnable {
    public final int mode;
    public final Object context;
    public final Parcelable payload;
    public final Object latch;

    public EventDispatchTask(Context context, jy message, CountDownLatch countDownLatch) {
        this.mode = 0;
        this.context = context;
        this.payload = message;
        this.latch = countDownLatch;
    }

    /**
     * The argument order crosses over: the em3 goes into latch and the dr3 into context, and the
     * default branch of run casts them back that way.
     */
    public EventDispatchTask(em3 service, dr3 service2, Bundle event) {
        this.mode = 1;
        this.context = service2;
        this.payload = event;
        this.latch = service;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                jy message = (jy) this.payload;
                String stringExtra = message.q.getStringExtra("google.message_id");
                // Takes the id from google.message_id, falling back to message_id. If both are
                // missing or empty, nothing is forwarded.
                if (TextUtils.isEmpty(stringExtra == null ? message.q.getStringExtra("message_id") : stringExtra)) {
                    // Even on this early return, the latch is still handed to a g80 callback on a
                    // task from lk2.e.
                    fw3 task = lk2.e(null);
                    qa3 executor = qa3.r;
                    CountDownLatch countDownLatch = (CountDownLatch) this.latch;
                    task.b(executor, new g80(countDownLatch));
                    return;
                }
                Bundle bundle = new Bundle();
                Intent intent = message.q;
                String stringExtra2 = intent.getStringExtra("google.message_id");
                String string = stringExtra2;
                if (stringExtra2 == null) {
                    string = intent.getStringExtra("message_id");
                }
                bundle.putString("google.message_id", string);
                Integer valueOf = null;
                // Copies the product id only when the extra exists, so a missing extra is not
                // turned into 0.
                if (intent.hasExtra("google.product_id")) {
                    valueOf = Integer.valueOf(intent.getIntExtra("google.product_id", 0));
                }
                if (valueOf != null) {
                    bundle.putInt("google.product_id", valueOf.intValue());
                }
                bundle.putBoolean("supports_message_handled", true);

                bw3 messenger = bw3.a((Context) this.context);
                int newMessageId;
                // Reads and increments the counter under the messenger's lock so concurrent tasks
                // get distinct ids. For example, d = 5 gives id 5 and leaves d = 6.
                synchronized (messenger) {
                    newMessageId = messenger.d;
                    messenger.d = newMessageId + 1;
                }
                fw3 send = messenger.b(new wt3(newMessageId, 2, bundle));
                send.b(qa3.r, new g80((CountDownLatch) this.latch));
                return;
            }
            default: {
                em3 serviceClient = (em3) this.latch;
                dr3 appMetadata = (dr3) this.context;
                // A null service reference means nothing is sent, and only a log entry is written.
                wd3 remoteService = serviceClient.u;
                if (remoteService != null) {
                    Bundle bundle2 = (Bundle) this.payload;
                    try {
                        remoteService.q(bundle2, appMetadata);
                    } catch (RemoteException e) {
                        serviceClient.i().w.c(e, "Failed to send default event parameters to service");
                    }
                    return;
                }
                serviceClient.i().w.d("Failed to send default event parameters to service");
                return;
            }
        }
    }
}
