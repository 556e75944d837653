package unnamed

class MessengerSession {
    /**
     * A request to bind a session messenger.
     */
    class Request
}
