package unnamed

import java.util.UUID

/**
 * Generates session ids with [uuidGenerator] and holds the current session.
 */
internal class SessionIdProvider(
    private val context: ClientDataConverter = ClientDataConverter.DEFAULT,
    private val uuidGenerator: () -> UUID = RandomUuidFunction,
) {

    /**
     * Runs during construction, so uuidGenerator is called once for each provider.
     */
    private val sessionId = generateSessionId()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var currentSession: SessionDetails

    private var sessionIndex: Int = -1

    /**
     * Generates a session id from a UUID with the "-" characters removed, in lower case.
     */
    private fun generateSessionId(): String {
        val uuid : UUID = uuidGenerator.invoke()
        // Example: 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000,
        // 32 characters.
        return uuid.toString().replace("-", "").lowercase()
    }

}
