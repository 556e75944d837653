package unnamed

import android.net.Uri
import android.util.Base64
import com.domain.exceptions.ServerException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Sends the request to the host decoded from [hosts] when the original call fails
 * or returns a server error.
 */
class HostFallbackInterceptor(
    private val hosts: List<String>,
) : Interceptor {

    /**
     * Only the first entry's host is ever returned. An empty hosts list makes first() throw
     * NoSuchElementException.
     */
    private fun resolveHost(): String {
        val decoded = hosts.map { encoded ->
            val bytes = Base64.decode(encoded, Base64.NO_WRAP)
            Uri.parse(String(bytes, Charsets.UTF_8)).host.orEmpty()
        }
        return decoded.distinct().first()
    }

    private fun rewriteRequest(chain: Interceptor.Chain): Request {
        val host = resolveHost()

        val newUrl = chain.request().url.newBuilder()
            .host(host)
            .build()

        return chain.request().newBuilder().url(newUrl).build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        var response: Response? = null
        try {
            response = chain.proceed(original)
            // Any response below 500, including 4xx, is returned as is.
            if (response.code < 500) {
                return response
            }

            // If already using the fallback host, throw ServerException
            if (response.request.url.toString().contains(resolveHost())) {
                response.close()
                throw ServerException()
            }

            // Fallback: rewrite to the decoded host
            val fallbackRequest = rewriteRequest(chain)
            response.close()
            response = chain.proceed(fallbackRequest)
        } catch (e: Throwable) {
            if (e is ServerException) throw e
            // Closing the earlier response first frees its connection before the retry.
            response?.close()
            // Fallback on any exception
            response = chain.proceed(rewriteRequest(chain))
        }
        return response!!
    }
}
