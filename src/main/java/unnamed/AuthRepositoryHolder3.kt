/*
 * Holds an injected ApiService, exposed as the public authRepository property.
 */
package unnamed

import javax.inject.Inject

class AuthRepositoryHolder3 @Inject constructor(val authRepository: ApiService)
