/*
 * An OkHttp interceptor that passes each request on and watches the reply for HTTP 401. On a 401
 * it logs, clears the stored user and session storage, and triggers logout. It then closes the
 * response and throws UnauthorizedException, so callers never receive the 401 response itself.
 */
package unnamed

import com.domain.exceptions.UnauthorizedException
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor @Inject constructor(
    private val userUseCases: UserUseCases,
    private val sessionManager: SessionManager,
    private val logoutHandler: LogoutHandler
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request().newBuilder().build()
        val response: Response = chain.proceed(request)
        if (response.code == 401) {
            val logger = Logger3.Companion
            logger.tag("unauthorized_inter")
            logger.log("unauthorized")
            userUseCases.clearUserUseCase.repository.clearUser()
            sessionManager.storage.clear()
            logoutHandler.logout()
            // Closed before throwing, because the response is never returned to anyone who could
            // release its connection.
            response.close()
            throw UnauthorizedException()
        }
        return response
    }
}
