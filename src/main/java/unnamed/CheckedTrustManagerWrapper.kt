/*
 * Checks a server certificate chain for a hostname through Android's X509TrustManagerExtensions
 * and returns the chain that was accepted. Any CertificateException is rethrown as an
 * SSLPeerUnverifiedException that keeps the original exception as its cause.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class CheckedTrustManagerWrapper(
    val trustManager: X509TrustManager,
    val trustManagerExtensions: X509TrustManagerExtensions
) : ChainCleaner() {
    @Throws(SSLPeerUnverifiedException::class)
    override fun checkServerTrusted(hostname: String, chain: MutableList<X509Certificate>): MutableList<X509Certificate> {
        try {
            // The auth type passed is always RSA, whatever the chain holds.
            return trustManagerExtensions.checkServerTrusted(chain.toTypedArray(), "RSA", hostname)
        } catch (e: CertificateException) {
            val sslPeerUnverifiedException = SSLPeerUnverifiedException(e.message)
            sslPeerUnverifiedException.initCause(e)
            throw sslPeerUnverifiedException
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality ignores the extensions object and compares the trust manager by identity,
        // matching the identity-based hashCode.
        return other is CheckedTrustManagerWrapper && other.trustManager === trustManager
    }
    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
