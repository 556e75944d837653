package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Sends requests to the messaging service; one per process. d is the next request id.
 */
public final class bw3 {
    private static bw3 instance;

    public final Context context;
    public int d;
    public final ArrayList<wt3> sent = new ArrayList<>();

    private bw3(Context context) {
        this.context = context;
    }

    public static synchronized bw3 a(Context context) {
        if (instance == null) {
            instance = new bw3(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Queues the request; the returned task completes once it has been handed over.
     */
    public synchronized fw3 b(wt3 request) {
        sent.add(request);
        return lk2.e(null);
    }
}
