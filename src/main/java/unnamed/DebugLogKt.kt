/*
 * Logs a String, Int, Double or Boolean under the given tag through Logger3's channel, setting the
 * tag before each message; a value of any other type logs nothing.
 */
package unnamed

fun logValue(value: Any, tag: String) {
    when (value) {
        is String -> {
            Logger3.LogChannel.tag(tag)
            Logger3.LogChannel.log(value)
        }
        is Int -> {
            Logger3.LogChannel.tag(tag)
            Logger3.LogChannel.log(value.toString())
        }
        is Double -> {
            Logger3.LogChannel.tag(tag)
            Logger3.LogChannel.log(value.toString())
        }
        is Boolean -> {
            Logger3.LogChannel.tag(tag)
            Logger3.LogChannel.log(value.toString())
        }
    }
}
