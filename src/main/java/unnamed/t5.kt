package unnamed

/** The adapter for sockets of [socketClass] and its subclasses. */
class t5(val socketClass: Class<*>) : ze2
