/*
 * Holds an AuthRepository that is supplied through constructor injection via the Inject
 * annotation.
 */
package unnamed

import javax.inject.Inject

class AuthRepositoryHolder @Inject constructor(val authRepository: AuthRepository)
