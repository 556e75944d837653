/*
 * Pairs a string key with a Long value that may be null.
 */
package unnamed

data class Preference(
    val key: String,
    val value: Long?
)
