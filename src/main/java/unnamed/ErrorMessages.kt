package unnamed

/**
 * Joins server error messages, one per line.
 */
fun joinMessages(messages: List<String>): String = messages.joinToString(separator = "\n")
