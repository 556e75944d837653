/*
 * Socket adapter for an SSL socket factory class supplied at runtime. It matches factories by
 * class and recovers their X509 trust manager by reflection, first reading the factory's
 * sslParameters field and then a trust-manager field on that object.
 */
package unnamed

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.internal.platform.android.AndroidSocketAdapter as OpenSslSocketAdapter
import okhttp3.internal.readFieldOrNull

class LegacyTlsPlatform(
    sslSocketClass: Class<in SSLSocket>,
    val sslSocketFactoryClass: Class<in SSLSocketFactory>,
    val sslParametersClass: Class<*>,
) : OpenSslSocketAdapter(sslSocketClass) {
    @Throws(IllegalAccessException::class)
    override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
        // The !! throws NullPointerException when no sslParameters value of the given class can be
        // read from the factory.
        val context = readFieldOrNull(
            sslSocketFactory,
            sslParametersClass,
            "sslParameters"
        )!!
        // The x509TrustManager field is tried first, then trustManager; the result is null if
        // neither holds one.
        return readFieldOrNull(context, X509TrustManager::class.java, "x509TrustManager") ?:
        return readFieldOrNull(context, X509TrustManager::class.java, "trustManager")
    }

    override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory) = sslSocketFactoryClass.isInstance(sslSocketFactory)
}
