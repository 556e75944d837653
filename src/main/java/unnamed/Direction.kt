package unnamed

/** Which way of a route is shown: the main direction, the reverse one, or both. */
enum class Direction {
    MAIN,
    REVERSE,
    ALL
}
