package unnamed

/**
 * A school pass as shown in the history: the child entered or left the school.
 */
enum class SchoolAccessType {
    ENTER,
    EXIT
}
