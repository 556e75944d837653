/*
 * Adds a csrf-token header to each OkHttp request, plus an Authorization header with the JWT
 * prefix when the stored access token is non-empty.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

import javax.inject.Inject

class AuthHeaderInterceptor @Inject constructor(private val tokenStore: SessionStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val accessToken = tokenStore.getToken()

        val request = try {
            val csrfToken = tokenStore.getCsrfToken()

            val csrf = original.newBuilder()
                .addHeader("csrf-token", csrfToken)

            if (!accessToken.isNullOrEmpty()) {
                csrf.addHeader("Authorization", "JWT $accessToken")
            }
            csrf.build()

        } catch (e: Exception) {
            // If reading the CSRF token or adding a header throws, such as OkHttp rejecting an
            // invalid header value, the original request is sent without any added headers.
            return chain.proceed(original)
        }
        return chain.proceed(request)
    }
}
