package unnamed;

import java.net.URL;

/** Sends event batches over HTTP (MenuClickListener.sendRequest posts one batch). */
public final class TransportBackend {
    public final EncoderRegistry encoderRegistry;
    public final int readTimeout;

    public TransportBackend(EncoderRegistry encoderRegistry, int readTimeout) {
        this.encoderRegistry = encoderRegistry;
        this.readTimeout = readTimeout;
    }

    /** One batch to post to url, with the API key when there is one. */
    public static final class Request {
        public final URL url;
        public final BatchRequest body;
        public final String apiKey;

        public Request(URL url, BatchRequest body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    /** The status, the redirect target (for 301, 302 and 307) and how long to wait before the next request. */
    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
