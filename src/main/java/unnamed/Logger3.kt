package unnamed

/**
 * The app log reached through a companion; it writes to the same channel as [Logger].
 */
class Logger3 {
    companion object {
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
