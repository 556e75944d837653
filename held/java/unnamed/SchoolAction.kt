package unnamed

/**
 * A school pass event: entering or leaving the school.
 */
enum class SchoolAction {
    ENTER,
    EXIT
}
