package unnamed

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class LegacyTlsPlatform(
    sslSocketClass: Class<in SSLSocket>,
    val sslSocketFactoryClass: Class<in SSLSocketFactory>,
    val sslParametersClass: Class<*>,
) : OpenSslSocketAdapter(sslSocketClass) {
    @Throws(IllegalAccessException::class)
    override fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
        // The parameters object must be present, because !! throws NullPointerException when this
        // read gives null.
        val context = Util2.readField(
            sslSocketFactory,
            sslParametersClass,
            "sslParameters"
        )!!
        // The field "x509TrustManager" is tried first and "trustManager" second, so the result is
        // null only when both reads give null.
        return Util2.readField(context, X509TrustManager::class.java, "x509TrustManager") ?:
        return Util2.readField(context, X509TrustManager::class.java, "trustManager")
    }

    override fun isSupportedFactory(sslSocketFactory: SSLSocketFactory) = sslSocketFactoryClass.isInstance(sslSocketFactory)
}
