package unnamed

import javax.net.ssl.SSLSocket

/** Socket adapters made on demand. */
interface ma0 {
    /** Tells whether [a] a socket is its kind and [b] makes the adapter for it. */
    interface a {
        fun a(sslSocket: SSLSocket): Boolean

        fun b(socket: SSLSocket): ze2
    }
}
