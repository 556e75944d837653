/*
 * Carries out account actions by putting the arguments into a JSON object with snake_case keys,
 * calling the matching API method, and turning the response into a result. Successful bodies
 * become Activation or Client values through the two mappers. Most calls throw AuthException with
 * the text from parseErrorMessage when the response fails, but logout, deleteAccount and
 * updateSettings return false instead. resendActivation never checks the status and depends only
 * on whether a body is present. Token reads and clears go to the session store and make no network
 * call.
 */
package unnamed

import com.data.network.TallezaApi
import com.google.gson.JsonObject
import javax.inject.Inject

class AuthRepository @Inject constructor(
    val tallezaApi: TallezaApi,
    val session: SessionStore,
    val clientDataMapper: ClientDataConverter,
    val activationMapper: ActivationMapper
) : ApiService {

    override fun getToken(): String? {
        return session.getToken()
    }

    override fun clearToken(token: String?) {
        session.clearToken(token)
    }

    /**
     * Failure throws, so this method only ever returns true.
     */
    override suspend fun createPassword(password: String): Boolean {
        val request = JsonObject()
        request.addProperty("password", password)
        tallezaApi.createPassword(request).let { response ->
            if (response.isSuccessful) {
                return response.isSuccessful
            } else {
                throw AuthException(parseErrorMessage(response))
            }
        }
    }

    /**
     * A non-successful response gives false rather than an error, but any exception thrown by the
     * API call itself still reaches the caller.
     */
    override suspend fun logout(): Boolean {
        tallezaApi.logout().let { response ->
            if (response.isSuccessful) {
                return true
            }
        }
        return false
    }

    /**
     * A successful response with no body throws "auth error" instead of the parsed server message.
     */
    override suspend fun resetPassword(phone: String): Activation {
        val request = JsonObject()
        request.addProperty("phone", phone)
        tallezaApi.resetPassword(request).let { response ->
            if (response.isSuccessful) {
                val activation = 
                    response.body() ?: throw AuthException("auth error")
                return activationMapper.map(activation)
            } else {
                throw AuthException(parseErrorMessage(response))
            }
        }
    }

    /**
     * Both a client and a token are required. If either is missing, this throws a plain Throwable
     * rather than AuthException, so a catch block for AuthException alone will not catch it.
     */
    override suspend fun login(phone: String, password: String): AuthResult<Client?, String?> {
        val request = JsonObject()
        request.addProperty("phone", phone)
        request.addProperty("password", password)
        tallezaApi.login(request).let { response ->
            if (response.isSuccessful) {
                val activation = response.body() ?: throw AuthException("auth error")
                // A null clientData leaves client null, which leads to the throw below.
                val client = activation.clientData?.let { clientDataMapper.convert(it) }
                val token = activation.token
                if (client != null && token != null) {
                    return AuthResult(client, token)
                } else {
                    throw Throwable("token and client data empty")
                }
            } else {
                throw AuthException(parseErrorMessage(response))
            }
        }
    }

    /**
     * Like logout, a failed status gives false instead of an exception.
     */
    override suspend fun deleteAccount(password: String): Boolean {
        val request = JsonObject()
        request.addProperty("password", password)
        tallezaApi.deleteAccount(request).let { response ->
            if (response.isSuccessful) {
                return response.isSuccessful
            }
        }
        return false
    }

    override suspend fun changePhone(newPhone: String): Activation {
        val request = JsonObject()
        request.addProperty("new_phone", newPhone)
        tallezaApi.changePhone(request).let { response ->
            if (response.isSuccessful) {
                val activation = response.body() ?: throw AuthException("auth error")
                return activationMapper.map(activation)
            } else {
                throw AuthException(parseErrorMessage(response))
            }
        }
    }

    override suspend fun register(phone: String): Activation {
        val request = JsonObject()
        request.addProperty("phone", phone)
        tallezaApi.register(request).let { response ->
            if (response.isSuccessful) {
                val activation = response.body() ?: throw AuthException("auth error")
                return activationMapper.map(activation)
            } else {
                throw AuthException(parseErrorMessage(response))
            }
        }
    }

    override suspend fun changePassword(
        oldPassword: String,
        newPassword: String
    ): Boolean {
        val request = JsonObject()
        request.addProperty("old_password", oldPassword)
        request.addProperty("new_password", newPassword)
        tallezaApi.changePassword(request).let { response ->
            if (response.isSuccessful) {
                return response.isSuccessful
            } else {
                throw AuthException(parseErrorMessage(response))
            }
        }
    }

    /**
     * Only sendPush is sent, so changes to any other Client fields are not saved by this call.
     */
    override suspend fun updateSettings(client: Client): Boolean {
        val request = JsonObject()
        request.addProperty("send_push", client.sendPush)
        tallezaApi.update(request).let { response ->
            if (response.isSuccessful) {
                return response.isSuccessful
            }
        }
        return false
    }

    /** Gives the account this device's push token (POST /client/push/ {token}). */
    suspend fun sendPushToken(token: String): Boolean {
        val request = JsonObject()
        request.addProperty("token", token)
        // The status is returned as it is, with no error parsing and no exception on failure.
        return tallezaApi.sendPushToken(request).isSuccessful
    }

    /**
     * The response status is not checked: the result depends only on whether a body is present. A
     * null activation is written by Gson's addProperty as JSON null, not left out.
     */
    override suspend fun resendActivation(phone: String, activation: String?): Activation {
        val request = JsonObject()
        request.addProperty("phone", phone)
        request.addProperty("activation", activation)
        tallezaApi.resend(request).let { result ->
            return result.body()?.let {
                activationMapper.map(it)
            } ?: throw AuthException("auth_error")
        }
    }

    /**
     * Unlike login, this returns an AuthResult even when the token or the client data is null, so
     * callers must handle both nulls.
     */
    override suspend fun activate(
        phone: String,
        activation: String?,
        code: String
    ): AuthResult<Client?, String?> {
        val request = JsonObject()
        request.addProperty("phone", phone)
        request.addProperty("activation", activation)
        request.addProperty("code", code)
        tallezaApi.activate(request).let { response ->
            if (response.isSuccessful) {
                val result = response.body() ?: throw AuthException("auth error")
                val token = result.token
                val client = result.clientData?.let { clientDataMapper.convert(it) }
                return AuthResult(client, token)
            } else {
                throw AuthException(parseErrorMessage(response))
            }
        }
    }
}
