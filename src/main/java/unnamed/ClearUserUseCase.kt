package unnamed

import javax.inject.Inject

/**
 * Removes the stored client through [repository].
 */
class ClearUserUseCase @Inject constructor(val repository: UserRepository)
