/*
 * Acts as a TlsPlatform that forwards protocol setup and protocol selection to a delegate, which
 * its factory builds lazily for the first matching socket. It always reports itself available,
 * never claims a socket factory, and returns no trust manager.
 */
package unnamed

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

class DelegatingSocketAdapter(
    val socketAdapterFactory: SocketAdapterFactory
) : TlsPlatform {
    /**
     * Once set, this delegate is returned for every later socket without checking matchesSocket
     * again.
     */
    var socketAdapter: TlsPlatform? = null

    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    override val isAvailable: Boolean
        get() {
            return true
        }

    override fun configureProtocols(sslSocket: SSLSocket, serverName: String, protocols: List<Protocol>) {
        // Without a delegate this call does nothing, and getSelectedProtocol returns null.
        findDelegate(sslSocket)?.configureProtocols(sslSocket, serverName, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return findDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun isSupportedFactory(sslSocketFactory: SSLSocketFactory): Boolean = false

    override fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

    /**
     * Synchronized so that concurrent first calls create the delegate only once.
     */
    @Synchronized
    fun findDelegate(sslSocket: SSLSocket): TlsPlatform? {
        if (socketAdapter == null && socketAdapterFactory.matchesSocket(sslSocket)) {
            socketAdapter = socketAdapterFactory.createDelegate(sslSocket)
        }
        return socketAdapter
    }

    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean

        fun createDelegate(sslSocket: SSLSocket): TlsPlatform
    }
}
