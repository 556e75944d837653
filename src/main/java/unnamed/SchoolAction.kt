package unnamed

/**
 * A school pass event: entering or leaving; the server sends "in" or "out".
 */
enum class SchoolAction {
    IN,
    OUT
}
