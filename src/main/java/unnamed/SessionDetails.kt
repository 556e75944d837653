/*
 * Immutable record of a session's id, first session id, index and start timestamp.
 */
package unnamed

internal data class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long
)
