package unnamed

/**
 * Opens a database; [P] returns the writable one.
 */
interface vi2 {
    fun P(): ui2

    fun close()

    fun setWriteAheadLoggingEnabled(enabled: Boolean)
}
