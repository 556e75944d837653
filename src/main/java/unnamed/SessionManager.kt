package unnamed

import javax.inject.Inject

/**
 * Gives access to the stored session.
 */
class SessionManager @Inject constructor(val storage: SessionStore)
