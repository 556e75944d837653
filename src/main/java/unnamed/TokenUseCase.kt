package unnamed

import javax.inject.Inject

/**
 * Reads and stores the API token through [storage].
 */
class TokenUseCase @Inject constructor(val storage: SessionStore)
