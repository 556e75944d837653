package unnamed

/**
 * A log tree that discards every message.
 */
class NoOpLogTree : AppLogger.Tree() {

    /**
     * Drops the message, so nothing is logged.
     * @param priority the priority of the log.
     * @param message the message of the log.
     */
    override fun log(priority: Int, message: String) {

    }

}
