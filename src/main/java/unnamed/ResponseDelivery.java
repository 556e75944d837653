/*
 * Holds one finished response (URL, status code, exception, body and headers) and hands all of it
 * to its ResponseListener when run, so delivery can happen on whichever thread executes the
 * Runnable.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ResponseDelivery implements Runnable {
    public final ResponseListener listener;
    public final String url;
    public final int responseCode;
    public final IOException exception;
    public final byte[] body;
    public final Map<String, List<String>> headers;

    /**
     * Only the listener is checked, throwing NullPointerException when it is null; the other
     * arguments are stored as given, null included.
     */
    public ResponseDelivery(String url, ResponseListener listener, int responseCode, IOException exception, byte[] body, Map headers) {
        Preconditions.checkNotNull(listener);
        this.url = url;
        this.listener = listener;
        this.responseCode = responseCode;
        this.exception = exception;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public final void run() {
        // Every run call delivers the same values again.
        listener.onResponse(url, responseCode, exception, body, headers);
    }
}
