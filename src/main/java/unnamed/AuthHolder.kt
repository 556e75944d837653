/*
 * An injectable holder for one ApiService, exposed as authRepository.
 */
package unnamed

import javax.inject.Inject

class AuthHolder @Inject constructor(val authRepository: ApiService)
