/*
 * Injectable wrapper that exposes one UserRepository through its userRepository property.
 */
package unnamed

import javax.inject.Inject

class UserRepositoryHolder @Inject constructor(
    val userRepository: UserRepository
)
