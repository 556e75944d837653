package unnamed

import java.io.Serializable

/**
 * login declares a Serializable result and logout Any?, which may be null; the other calls
 * declare their own types.
 */
interface ApiService  {

    /**
     * getToken and clearToken do not suspend, unlike every other member.
     */
    fun getToken(): String?
    fun clearToken(token: String?)
    suspend fun updateSettings(client: Client): Boolean

    suspend fun resetPassword(phone: String): Activation

    suspend fun changePhone(newPhone: String): Activation

    suspend fun register(phone: String): Activation
    suspend fun logout(): Any?
    suspend fun resendActivation(phone: String, activation: String?): Activation

    suspend fun createPassword(password: String): Boolean

    suspend fun changePassword(oldPassword: String, newPassword: String): Boolean

    suspend fun deleteAccount(password: String): Boolean

    suspend fun login( phone: String, password: String): Serializable
    suspend fun activate(phone: String, activation: String?, code: String): AuthResult<Client?, String?>

}
