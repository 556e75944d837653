package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * Whether sessions are enabled: a local override wins over the manifest value; either may be unset.
 */
internal class SessionsSettings {
    val localOverride = AtomicReference<Boolean?>(null)
    val manifestValue = AtomicReference<Boolean?>(null)

    /**
     * Fetches newer settings; the values here are set locally, so there is nothing to fetch.
     */
    suspend fun refresh() {
    }
}
