// Stand-in for the app's REST server, for tests and the start command: not part of the app itself.
package stubs.rest;

/**
 * A refused request. RestStandIn turns it into an HTTP status plus a JSON body: 401 gives
 * {"detail": message}; every other status gives the app's ErrorResponse shape
 * {"code": status, "message": message, "errors": [message]}.
 */
final class ApiException extends RuntimeException {
    final int status;

    ApiException(int status, String message) {
        super(message);
        this.status = status;
    }

    static ApiException bad(String message) {
        return new ApiException(400, message);
    }

    static ApiException notFound(String message) {
        return new ApiException(404, message);
    }

    static ApiException unauthorized(String message) {
        return new ApiException(401, message);
    }
}
