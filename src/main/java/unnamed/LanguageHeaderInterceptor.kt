/*
 * Adds an Accept-Language header to every outgoing request: "kk" when the default locale's
 * language is Kazakh, otherwise "ru".
 */
package unnamed

import java.util.Locale
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class LanguageHeaderInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("Accept-Language", Locale.getDefault().run {
                    if (this.language == "kk") "kk"
                    else "ru"
                }).build())
    }
}
