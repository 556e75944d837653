/*
 * Decides on the IO dispatcher whether the session is authorised, wiping stale user and key data
 * if not, then fetches all cards and publishes the outcome.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActionViewModel.checkAuthorization() {
    val isAuthorised = withContext(Dispatchers.IO) {
        val client = userInteractor.getUser()
        val authorised = client != null &&
                keyStoreUseCase.storage.getKey().isNullOrEmpty().not() &&
                tokenUseCase.storage.getToken().isNullOrEmpty().not()
        // Stale session data is wiped when the user is not fully authorised
        if (!authorised) {
            userInteractor.clearUserUseCase.repository.clearUser()
            keyStoreUseCase.storage.clear()
        }
        authorised
    }
    // Cards are fetched whether or not the check passed.
    withContext(Dispatchers.IO) {
        getAllCardsUseCase.execute()
    }
    // Set only after both IO blocks finish, back on the caller's context.
    mutableBindAccountDescriptionVisible.value = isAuthorised
}
