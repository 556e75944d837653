package unnamed

import javax.inject.Inject

/**
 * Reads and clears the stored PIN key through [storage].
 */
class KeyStoreUseCase @Inject constructor(val storage: SessionStore)
