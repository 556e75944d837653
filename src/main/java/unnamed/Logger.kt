package unnamed

import android.util.Log

/**
 * App log: messages go to the Android log under the last tag set.
 */
object Logger {
    @JvmField
    val channel = Channel()

    val logChannel: Channel
        get() = channel

    fun tag(tag: String) {
        channel.setTag(tag)
    }

    fun log(message: String?) {
        channel.log(message)
    }

    fun log(message: String?, tag: String) {
        channel.setTag(tag).log(message)
    }

    fun debug(message: String?, tag: String) {
        channel.setTag(tag).debug(message)
    }

    /**
     * A tagged output; setTag returns the channel so calls can be chained.
     */
    class Channel {
        @Volatile
        var tag: String = DEFAULT_TAG
            private set

        fun setTag(tag: String): Channel {
            this.tag = tag
            return this
        }

        fun log(message: String?): Channel {
            Log.i(tag, message.toString())
            return this
        }

        fun debug(message: String?): Channel {
            Log.d(tag, message.toString())
            return this
        }
    }

    private const val DEFAULT_TAG = "talleza"
}
