package unnamed

/** An adapter for one kind of TLS socket. */
interface ze2
