/*
 * Contract for per-platform TLS support. It reports availability, recognises the sockets and
 * socket factories it handles, reads a socket's selected protocol, extracts a factory's trust
 * manager, and applies a protocol list for a hostname to a socket.
 */
package unnamed

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

interface TlsPlatform {
    val isAvailable: Boolean

    fun isSupportedSocket(socket: SSLSocket): Boolean

    fun getSelectedProtocol(socket: SSLSocket): String?

    @Throws(IllegalAccessException::class)
    fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager?

    fun isSupportedFactory(sslSocketFactory: SSLSocketFactory): Boolean

    fun configureProtocols(
        socket: SSLSocket,
        hostname: String,
        protocols: List<Protocol>,
    )
}
