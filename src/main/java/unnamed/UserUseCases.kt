/*
 * Groups the user get, save and clear use cases; getUser reads the client straight from the
 * repository and may return null.
 */
package unnamed

import javax.inject.Inject

class UserUseCases @Inject constructor(
    val getUserUseCase: UserRepositoryHolder,
    val saveUserUseCase: SaveUserUseCase,
    val clearUserUseCase: ClearUserUseCase
) {
    fun getUser(): Client? = getUserUseCase.userRepository.getUser()
}
