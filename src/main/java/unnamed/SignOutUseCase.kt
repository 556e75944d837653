package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Signs out: the server session is ended, then the stored user and every session value (token,
 * PIN) are removed and [logoutHandler] tells the app, which shows the login screen.
 */
class SignOutUseCase(
    private val userUseCases: UserUseCases,
    private val sessionStore: SessionStore,
    private val authRepository: AuthRepository,
    private val logoutHandler: LogoutHandler
) {
    fun signOut() {
        CoroutineScope(Dispatchers.IO).launch {
            // The device signs out even when the server cannot be reached.
            runCatching { authRepository.logout() }
            userUseCases.clearUserUseCase.repository.clearUser()
            sessionStore.clear()
            logoutHandler.logout()
        }
    }
}
