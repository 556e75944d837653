/*
 * Holds an injected UserRepository and exposes it as a public property.
 */
package unnamed

import javax.inject.Inject

class UserRepositoryHolder3 @Inject constructor(val userRepository: UserRepository)
