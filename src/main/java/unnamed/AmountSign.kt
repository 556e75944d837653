package unnamed

/**
 * The amount with the sign put before it, e.g. 150.withSign("+") gives "+150".
 */
fun Int.withSign(sign: String): String = "$sign$this"
