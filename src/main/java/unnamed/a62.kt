package unnamed

/** The subscription slot a subscribed collector holds. */
interface a62
