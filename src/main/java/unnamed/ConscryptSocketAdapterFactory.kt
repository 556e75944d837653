package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

/**
 * Фабрика для создания адаптера [AndroidSocketAdapter] для [SSLSocket]
 * конкретно от Conscrypt-провайдера из Google Play Services.
 */
internal class ConscryptSocketAdapterFactory : DeferredSocketAdapter.Factory {

    /**
     * Проверка того, что класс сокета относится к пакету Conscrypt
     * из Google Play Services.
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        // The match is by package prefix only, so subclasses in that package also match.
        return sslSocket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")
    }

    override fun create(socket: SSLSocket): SocketAdapter {
        // Find the class.
        var c: Class<*> = socket.javaClass
        val initialType = c
        // Walks up from the concrete class. Reaching Object without a match throws AssertionError.
        while (c.simpleName != "OpenSSLSocketImpl") {
            c = c.superclass ?: throw AssertionError(
                "No OpenSSLSocketImpl superclass of socket of type $initialType")
        }
        // The adapter gets the matched ancestor class, not the socket's own class.
        @Suppress("UNCHECKED_CAST")
        return AndroidSocketAdapter(c as Class<in SSLSocket>)
    }


}
