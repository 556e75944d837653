package unnamed

import android.util.Log

/**
 * App log. The companion writes messages to the Android log under the last tag set; an instance
 * writes formatted messages under its own tag.
 */
class Logger(@JvmField val tag: String) {

    /**
     * Each "{}" in the format takes the next argument; a trailing Throwable is logged with its
     * stack trace.
     */
    fun v(format: String, vararg args: Any?) {
        val message = StringBuilder()
        var argIndex = 0
        var start = 0
        while (argIndex < args.size) {
            val mark = format.indexOf("{}", start)
            if (mark < 0) break
            message.append(format, start, mark).append(args[argIndex++])
            start = mark + 2
        }
        message.append(format.substring(start))
        val thrown = if (args.size > argIndex) args.last() as? Throwable else null
        Log.v(tag, message.toString(), thrown)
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

        fun info(message: String?): Channel {
            Log.i(tag, message.toString())
            return this
        }

        /** Each "{}" in the format takes the next argument. */
        fun error(format: String, vararg args: Any?): Channel {
            var message = format
            for (arg in args) message = message.replaceFirst("{}", arg.toString())
            Log.e(tag, message)
            return this
        }
    }

    companion object {
        private const val DEFAULT_TAG = "talleza"

        @JvmField
        val DEFAULT = Logger("Logger")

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
    }
}
