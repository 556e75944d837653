package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Receives one response: its url, code, failure, body and headers.
 */
public interface ResponseListener {
    void onResponse(String url, int responseCode, IOException exception, byte[] body, Map<String, List<String>> headers);
}
