/*
 * Calls Logger.tag with a fixed tag, then Logger.log with value.
 */
package unnamed

fun logContextInfo(value: String) {
    Logger.tag("context_info_repo")
    Logger.log(value)
}
