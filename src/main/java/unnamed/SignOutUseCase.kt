package unnamed

/**
 * Signs out on the device: the stored user and every session value (token, PIN) are removed,
 * so the next start shows the login screen.
 */
class SignOutUseCase(
    private val userUseCases: UserUseCases,
    private val sessionStore: SessionStore
) {
    fun signOut() {
        userUseCases.clearUserUseCase.repository.clearUser()
        sessionStore.clear()
    }
}
