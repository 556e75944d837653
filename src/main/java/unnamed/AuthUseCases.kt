package unnamed

import javax.inject.Inject

/** Logs in by phone and password through [repository]. */
class LoginUseCase @Inject constructor(val repository: ApiService)

/** Registers a phone and confirms it by SMS through [repository]. */
class RegisterUseCase @Inject constructor(val repository: ApiService)

/** Changes the password through [repository]. */
class ChangePasswordUseCase @Inject constructor(val repository: ApiService)

/** Resets and sets the password through [repository]. */
class PasswordUseCase @Inject constructor(val repository: ApiService)
