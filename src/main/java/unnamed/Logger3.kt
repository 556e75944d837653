package unnamed

/**
 * The app log reached through a companion; it writes to the same channel as [Logger].
 */
class Logger3 {
    companion object {
        /** The same log channel under the name some callers use. */
        val LogChannel get() = this

        @JvmField
        val channel: Logger.Channel = Logger.channel

        fun tag(tag: String) {
            channel.setTag(tag)
        }

        fun log(message: String?) {
            channel.log(message)
        }
    }
}
