package unnamed

/**
 * Joins server error messages, one per line.
 */
fun joinMessages(messages: List<String>): String = messages.joinToString(separator = "\n")

/**
 * The server's error message for a failed response, read by [parseErrorMessage].
 */
fun <T> retrofit2.Response<T>.parseErrorMessage(): String = parseErrorMessage(this)
