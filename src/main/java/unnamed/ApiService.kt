package unnamed

import java.io.Serializable

/**
 * Only login and resetPassword declare a non-null Serializable result; other suspending calls
 * return Any?, which may be null.
 */
interface ApiService  {

    /**
     * getToken and clearToken do not suspend, unlike every other member.
     */
    fun getToken(): String
    fun clearToken(token: String)
    suspend fun updateProfile(user: Client): Any?

    suspend fun sendResetCode(phone: String): Any?

    suspend fun verifyPhone(phone: String): Any?

    suspend fun sendCode(phone: String): Any?
    suspend fun logout(): Any?
    suspend fun resendCode(phone: String): Any?

    suspend fun register(phone: String, password: String): Any?

    suspend fun resetPassword(phone: String, code :String, password: String): Serializable

    suspend fun checkPhone(phone: String): Any?

    suspend fun login( phone: String, password: String): Serializable
    suspend fun confirmCode(phone: String, code: String): Any?

}
