/*
 * Injectable holder that only exposes the UserRepository passed to its constructor.
 */
package unnamed

import javax.inject.Inject

class UserRepositoryHolder2 @Inject constructor(val userRepository: UserRepository)
