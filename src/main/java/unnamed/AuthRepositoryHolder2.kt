/*
 * Injectable holder that exposes one ApiService instance through its constructor.
 */
package unnamed

import javax.inject.Inject

class AuthRepositoryHolder2 @Inject constructor(
    val authRepository: ApiService
)
