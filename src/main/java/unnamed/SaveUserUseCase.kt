package unnamed

import javax.inject.Inject

/**
 * Stores the signed-in client through [repository].
 */
class SaveUserUseCase @Inject constructor(val repository: UserRepository)
