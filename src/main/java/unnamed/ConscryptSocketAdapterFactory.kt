package unnamed

import javax.net.ssl.SSLSocket

/**
 * Фабрика для создания адаптера [t5] для [SSLSocket]
 * конкретно от Conscrypt-провайдера из Google Play Services.
 */
internal class ConscryptSocketAdapterFactory : ma0.a {

    /**
     * Проверка того, что класс сокета относится к пакету Conscrypt
     * из Google Play Services.
     */
    override fun a(sslSocket: SSLSocket): Boolean {
        // The match is by package prefix only, so subclasses in that package also match.
        return sslSocket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")
    }

    override fun b(socket: SSLSocket): ze2 {
        // Find the class.
        var c: Class<*> = socket.javaClass
        val initialType = c
        // Walks up from the concrete class. Reaching Object without a match throws AssertionError.
        while (c.simpleName != "OpenSSLSocketImpl") {
            c = c.superclass ?: throw AssertionError(
                "No OpenSSLSocketImpl superclass of socket of type $initialType")
        }
        // The adapter gets the matched ancestor class, not the socket's own class.
        return t5(c)
    }


}
