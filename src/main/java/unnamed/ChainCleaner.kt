package unnamed

import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Checks a server's certificate chain for [hostname] and returns the chain it trusts.
 */
abstract class ChainCleaner {
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun checkServerTrusted(hostname: String, chain: MutableList<X509Certificate>): MutableList<X509Certificate>
}
