package unnamed

/**
 * Carries the server's parsed error text for a failed auth request.
 */
class AuthException(message: String) : Exception(message)
