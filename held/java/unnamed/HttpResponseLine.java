/*
 * Turns a status line that is already split into version, code and reason text into an
 * HttpStartLine, or supplies a placeholder line with an unknown status. The version is matched
 * against 1.1 and 1.0, first exactly and then upper-cased, and any other text is kept as a new
 * version object. The code is parsed as an integer and paired with the reason phrase, and both
 * paths carry over the decoder's keepAlive flag.
 */
package unnamed;

import java.util.regex.Pattern;

public class HttpResponseLine extends HttpLineDecoder {
    /**
     * Placeholder status with code 999 and reason "Unknown", used by createDefault.
     */
    public static final ResponseStatus UNKNOWN_STATUS = new ResponseStatus("Unknown", 999, false);

    @Override
    public final HttpStartLine createDefault() {
        return new HttpStartLine(HttpProtocolVersion.HTTP_1_0, UNKNOWN_STATUS, this.keepAlive);
    }

    @Override
    public final HttpStartLine parse(String[] arrayOfStrings) {
        // Expects at least three entries: version, then code, then reason. With fewer, the array
        // access throws ArrayIndexOutOfBoundsException.
        String httpVersion = arrayOfStrings[0];
        Pattern pattern = HttpProtocolVersion.VERSION_PATTERN;
        if (httpVersion == null) {
            throw new NullPointerException("text");
        }
        httpVersion = httpVersion.trim();
        if (httpVersion.isEmpty()) {
            throw new IllegalArgumentException("text is empty");
        }
        HttpProtocolVersion version = null;

        if ("HTTP/1.1".equals(httpVersion)) {
            version = HttpProtocolVersion.HTTP_1_1;
        } else if ("HTTP/1.0".equals(httpVersion)) {
            version = HttpProtocolVersion.HTTP_1_0;
        }

        if (version == null) {
            // For example, "http/1.0" fails the exact check above, then matches here as
            // "HTTP/1.0".
            String versionAsString = httpVersion.toUpperCase();
            if ("HTTP/1.1".equals(versionAsString)) {
                version = HttpProtocolVersion.HTTP_1_1;
            } else if ("HTTP/1.0".equals(versionAsString)) {
                version = HttpProtocolVersion.HTTP_1_0;
            }

            if (version == null) {
                // Unknown version text: wrap it as-is without validation
                version = new HttpProtocolVersion(versionAsString);
            }
        }

        // Parse the status code
        Object registry = ResponseStatus.registry;
        // Non-numeric code text throws NumberFormatException, and a fresh status object is built
        // on every call.
        int code = Integer.valueOf(arrayOfStrings[1]);
        ResponseStatus status = new ResponseStatus(arrayOfStrings[2], code, false);

        boolean keepAlive = this.keepAlive;
        return new HttpStartLine(version, status, keepAlive);
    }

    public HttpResponseLine(int i) {
        super(i);
    }
}
